/*
 * Two-state switch that picks the branch in setStaffMode and setVanish.
 */
package garlerio.api;

public enum TOGGLE {
	ON, OFF
}

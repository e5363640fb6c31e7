// Stand-in: not the real Bukkit API.
package org.bukkit;

/** A place, compared by value; immutable here, so a returned Location is never shared state. */
public final class Location {
	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location && ((Location) o).x == x && ((Location) o).y == y && ((Location) o).z == z;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z);
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}

// Stand-in for the 2D engine's pointer location holder.
package unnamed;

public class TouchPoint {
	public float x, y;
}

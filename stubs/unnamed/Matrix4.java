// Stand-in for the 2D engine's transformation matrix: a 4x4 float matrix, identity when made.
package unnamed;

public class Matrix4 {
	public final float[] values = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
}

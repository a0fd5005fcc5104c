// Stand-in for the 2D engine's rectangle vertex buffer: the four corners of a width x height box.
package unnamed;

public class VertexBufferObject extends VertexBuffer {
	public VertexBufferObject(int drawType, boolean managed) {
		super(8);
	}

	public void update(float width, float height) {
		float[] v = { 0, 0, 0, height, width, 0, width, height };
		System.arraycopy(v, 0, vertices, 0, 8);
	}
}

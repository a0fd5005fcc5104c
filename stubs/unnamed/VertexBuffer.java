// Stand-in for the 2D engine's vertex buffer: the shape's corner coordinates.
package unnamed;

public abstract class VertexBuffer {
	protected final float[] vertices;

	protected VertexBuffer(int size) {
		vertices = new float[size];
	}

	public float[] getVertices() {
		return vertices;
	}
}

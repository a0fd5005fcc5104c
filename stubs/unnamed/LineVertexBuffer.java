// Stand-in for the 2D engine's line vertex buffer: the two ends of a line.
package unnamed;

public class LineVertexBuffer extends VertexBuffer {
	public LineVertexBuffer(int drawType, boolean managed) {
		super(4);
	}

	public void update(float x1, float y1, float x2, float y2) {
		vertices[0] = x1;
		vertices[1] = y1;
		vertices[2] = x2;
		vertices[3] = y2;
	}
}

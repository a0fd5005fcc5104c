// Stand-in for the 2D engine's rectangular GL shape: an entity of a given size with its vertex
// buffer, which it refreshes when asked. Nothing is drawn.
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public abstract class ShapeBase extends CharacterFigure {
	protected final VertexBuffer vertexBuffer;

	public ShapeBase(float x, float y, float width, float height, VertexBuffer vertexBuffer) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.vertexBuffer = vertexBuffer;
	}

	public void setWidth(float width) {
		this.width = width;
		updateVertexBuffer();
	}

	protected void updateVertexBuffer() {
		onUpdateVertexBuffer();
	}

	protected abstract void onUpdateVertexBuffer();

	public abstract VertexBuffer getVertexBuffer();

	protected void setupDraw(GL10 gl) {
	}
}

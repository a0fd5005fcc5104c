// Stand-in for the 2D engine's GL shape drawn from its own vertices: an entity with a pivot and
// centre, whose subclass gives its vertex buffer and size. Nothing is drawn.
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public abstract class RectangleBase extends CharacterFigure {
	protected float centerX, centerY, pivotX, pivotY;

	public RectangleBase(float x, float y) {
		super(x, y);
	}

	protected void updateVertexBuffer() {
		onUpdateVertexBuffer();
	}

	protected abstract void onUpdateVertexBuffer();

	public abstract VertexBuffer getVertexBuffer();

	protected void setupDraw(GL10 gl) {
	}

	protected abstract void drawVertices(GL10 gl);
}

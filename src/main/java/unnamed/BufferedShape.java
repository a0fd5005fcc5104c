/*
 * Shape base whose vertex buffer is a VertexBufferObject, refilled from the current width and
 * height whenever the vertex buffer is updated.
 */
package unnamed;

public abstract class BufferedShape extends ShapeBase{

	public BufferedShape(float x, float y, float w, float h) {
		// 35044: GL_STATIC_DRAW usage
		super(x, y, w, h,new VertexBufferObject(35044, true));
		// Runs after super so the buffer already exists and gets the initial size.
		updateVertexBuffer();
	}

	@Override
	protected final void onUpdateVertexBuffer() {
		((VertexBufferObject)vertexBuffer).update(width, height);
	}

	@Override
	public final VertexBuffer getVertexBuffer() {
		return (VertexBufferObject)vertexBuffer;
	}

}

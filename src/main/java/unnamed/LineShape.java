package unnamed;

import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * A line from the position (x1,y1) to the end point (x2,y2).
 */
public final class LineShape extends RectangleBase{
	
	//the buffer is used to hold the VBO information
	private final LineVertexBuffer buffer;
	
	//end point of the line
	private float offsetX;
	private float offsetY;
	//the width of the line
	private float lineWidth;

	public LineShape(float x1,float y1, float x2, float y2, float lineWidth) {
		super(x1,y1);
		this.offsetX = x2;
		this.offsetY = y2;
		// the given width is not used, the line width is always 5
		this.lineWidth=5.0f;
		// 35044: GL_STATIC_DRAW usage
		buffer = new LineVertexBuffer(35044, true);

		// run the method to write coordinates to buffer
		this.updateVertexBuffer();

		// both centers are set to the middle of the line
		this.centerX = this.getWidth() * 0.5f;
		this.centerY = this.getHeight() * 0.5f;
		this.pivotX = this.centerX;
		this.pivotY = this.centerY;
	}

	// a line has no area, so these conversions are not supported
	@Override
	@Deprecated
	public final float[] toSceneCoordinates(float arg0, float arg1) {
		return null;
	}

	@Override
	@Deprecated
	public final float[] toLocalCoordinates(float arg0, float arg1) {
		return null;
	}

	@Override
	@Deprecated
	public final boolean contains(float x, float y) {
		// Since the line is infinitesimal, it never contains a point
		return false;
	}
	
	@Override
	@Deprecated
	public final float getX() {
		return super.getX();
	}
	
	
	public final float getPositionX() {
		return super.getX();
	}
	
	@Override
	@Deprecated
	public final float getY() {
		return super.getY();
	}
	

	public final float getPositionY() {
		return super.getY();
	}
	
	
	@Override
	@Deprecated
	public final void setPosition(float x, float y) {
		// the end point is moved by the new minus the old start position
		float x_diff = x - this.posX;
		float y_diff = y - this.posY;
		super.setPosition(x, y);
		
		this.offsetX+=x_diff;this.offsetY+=y_diff;
	}
	
	
	@Override
	public final float[] getVertices() {
		return null;
	}

	@Override
	public final VertexBuffer getVertexBuffer() {
		return this.buffer;
	}
	
	/**
	 * Horizontal distance from the start point to the end point.
	 */
	@Override
	public final float getWidth() {
		return this.offsetX - this.posX;
	}

	@Override
	protected final void onUpdateVertexBuffer() {
		// the buffer holds the line relative to its start point
		buffer.update(0, 0,this.offsetX - this.posX,this.offsetY - this.posY);
		
	}

	@Override
	protected final void setupDraw(GL10 pGL)
	{
		super.setupDraw(pGL);
		 GlHelper.disableTextures(pGL);

		 GlHelper.disableTextureArray(pGL);
		 
		 GlHelper.setLineWidth(pGL, this.lineWidth);
	}
	
	@Override
	protected final void drawVertices(GL10 arg0) {
		// draw line from 2 points
		arg0.glDrawArrays(GL10.GL_LINES, 0, 2);
		
	}

	@Override
	public final float getHeight() {
		return this.offsetY-this.posY;
	}
	

	@Override
	public final float getBaseHeight() {
		return this.offsetY-this.posY;
	}

	@Override
	public final float getBaseWidth() {
		return this.offsetX-this.posX;
	}


	public final float getOffsetX() {
		return offsetX;
	}


	public final float getOffsetY() {
		return offsetY;
	}

}

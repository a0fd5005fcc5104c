/*
 * Contract for scene objects that modifiers, sorters and visitors drive: modifiers set position,
 * scale, rotation and alpha, the z-order comparator reads getZIndex, and the parent-clearing
 * visitor calls setParent.
 */
package unnamed;

public interface Entity extends SceneNode, Drawable {
    public void attachChild(Entity entity);
    public void setParent(Entity parent);

	public boolean collidesWith(Entity entity);

    public void dispose();

	public void detach();
    public void attach();

    public void pause();

	public Matrix4 getTransform();
	public Matrix4 getBuffer();
	public void setRotation(float rot);
    public void setScale(float x, float y);
	public float[] getVertices();
    public void setPosition(float x, float y);

	public int getZIndex();
	public float getX();
	public float getY();

	public boolean isVisible();
	public void setVisible(boolean visible);

	public boolean isAnimating();

	public float getRotation();

	public void setAlpha(float alpha);
}

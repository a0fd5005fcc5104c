// Stand-in for the 2D engine's plain entity, the base of every node in the scene graph: position,
// size, scale, rotation, colour, alpha, visibility, z-order, children, modifiers and update handlers.
// Nothing is drawn.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class CharacterFigure implements Entity {
	protected float posX, posY;
	protected float width, height;
	protected boolean visible = true;
	private float scaleX = 1, scaleY = 1, rotation;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private int zIndex;
	private CharacterFigure parent;
	private boolean attached;
	/** Taken off its parent (detached or disposed with it) and not attached again. */
	private boolean removed;
	final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ModifierSet modifiers = new ModifierSet(this, 4);
	private final ArrayList<SceneNode> updateHandlers = new ArrayList<SceneNode>();
	private final Matrix4 transform = new Matrix4();

	public CharacterFigure(float x, float y) {
		this.posX = x;
		this.posY = y;
	}

	// Children

	@Override
	public void attachChild(Entity entity) {
		if (entity instanceof CharacterFigure) {
			((CharacterFigure) entity).detachSelf();
			((CharacterFigure) entity).parent = this;
		}
		children.add(entity);
	}

	public boolean detachChild(Entity entity) {
		if (entity instanceof CharacterFigure && ((CharacterFigure) entity).parent == this) {
			((CharacterFigure) entity).parent = null;
			((CharacterFigure) entity).removed = true;
		}
		return children.remove(entity);
	}

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public void detachChildren() {
		for (Entity e : new ArrayList<Entity>(children)) {
			detachChild(e);
		}
	}

	public CharacterFigure getParent() {
		return parent;
	}

	@Override
	public void setParent(Entity parent) {
		this.parent = (CharacterFigure) parent;
	}

	public void sortChildren() {
		Collections.sort(children, (a, b) -> a.getZIndex() - b.getZIndex());
	}

	@Override
	public void attach() {
		attached = true;
	}

	@Override
	public void detach() {
		attached = false;
		detachSelf();
	}

	public boolean isAttached() {
		return attached;
	}

	@Override
	public void dispose() {
		detachChildren();
		modifiers.clear();
		updateHandlers.clear();
	}

	// Modifiers and update handlers

	public void registerEntityModifier(ModifierBase modifier) {
		modifiers.add(modifier);
	}

	public boolean unregisterEntityModifier(ModifierBase modifier) {
		return modifiers.remove(modifier);
	}

	public void clearEntityModifiers() {
		modifiers.clear();
	}

	/** Stops every running modifier, so that a new one starts from the entity as it is now. */
	@Override
	public void pause() {
		modifiers.clear();
	}

	@Override
	public boolean isAnimating() {
		return !modifiers.isEmpty();
	}

	public void registerUpdateHandler(SceneNode handler) {
		updateHandlers.add(handler);
	}

	public boolean unregisterUpdateHandler(SceneNode handler) {
		return updateHandlers.remove(handler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	@Override
	public void onUpdate(float seconds) {
		for (SceneNode h : new ArrayList<SceneNode>(updateHandlers)) {
			h.onUpdate(seconds);
		}
		modifiers.onUpdate(seconds);
		for (Entity e : new ArrayList<Entity>(children)) {
			e.onUpdate(seconds);
		}
	}

	@Override
	public void reset() {
		visible = true;
		scaleX = scaleY = 1;
		rotation = 0;
		red = green = blue = alpha = 1;
		modifiers.reset();
		modifiers.clear();
	}

	// Geometry

	@Override
	public void setPosition(float x, float y) {
		posX = x;
		posY = y;
	}

	@Override
	public float getX() {
		return posX;
	}

	@Override
	public float getY() {
		return posY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getScaledWidth() {
		return getWidth() * scaleX;
	}

	public float getScaledHeight() {
		return getHeight() * scaleY;
	}

	public float getBaseWidth() {
		return width;
	}

	public float getBaseHeight() {
		return height;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	@Override
	public void setScale(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	/** The stand-in always scales about the top-left corner (0, 0); nothing is drawn. */
	public void setScaleCenter(float x, float y) {
	}

	/** Likewise the stand-in always rotates about (0, 0); nothing is drawn. */
	public void setRotationCenter(float x, float y) {
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	@Override
	public void setRotation(float rot) {
		rotation = rot;
	}

	@Override
	public float getRotation() {
		return rotation;
	}

	public void setZIndex(int z) {
		zIndex = z;
	}

	@Override
	public int getZIndex() {
		return zIndex;
	}

	/** The position of local point (x, y) in the coordinates of the root of the graph. */
	public float[] toSceneCoordinates(float x, float y) {
		float[] p = { posX + x, posY + y };
		return parent == null ? p : parent.toSceneCoordinates(p[0], p[1]);
	}

	public float[] toLocalCoordinates(float x, float y) {
		float[] origin = toSceneCoordinates(0, 0);
		return new float[] { x - origin[0], y - origin[1] };
	}

	/** True when the scene point lies inside this entity's scaled bounds. */
	public boolean contains(float x, float y) {
		float[] local = toLocalCoordinates(x, y);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= getScaledWidth() && local[1] <= getScaledHeight();
	}

	@Override
	public boolean collidesWith(Entity entity) {
		CharacterFigure other = (CharacterFigure) entity;
		float[] a = toSceneCoordinates(0, 0);
		float[] b = other.toSceneCoordinates(0, 0);
		return a[0] < b[0] + other.getScaledWidth() && b[0] < a[0] + getScaledWidth()
				&& a[1] < b[1] + other.getScaledHeight() && b[1] < a[1] + getScaledHeight();
	}

	@Override
	public float[] getVertices() {
		return new float[] { 0, 0, 0, getHeight(), getWidth(), 0, getWidth(), getHeight() };
	}

	@Override
	public Matrix4 getTransform() {
		return transform;
	}

	@Override
	public Matrix4 getBuffer() {
		return transform;
	}

	// Look

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Visible itself and through all its parents; an entity taken off its scene (detached or
	 * disposed) is not shown, so its touch area no longer takes touches.
	 */
	public boolean isShown() {
		return visible && (parent == null ? !removed : parent.isShown());
	}

	public void setColor(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public void setColor(float r, float g, float b, float a) {
		setColor(r, g, b);
		alpha = a;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	@Override
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	// Touch

	/** A touch on a registered touch area, in local coordinates; true when used. */
	public boolean handleTouch(TouchEvent event, float x, float y) {
		return false;
	}
}

// Stand-in for the 2D engine's camera: the visible part of the scene, which can chase an entity,
// and the HUD shown over it.
package unnamed;

public class Camera implements SceneNode {
	private float x, y;
	private final float width, height;
	private CharacterFigure chased;
	private Hud hud;

	public Camera(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setCenter(float cx, float cy) {
		x = cx - width / 2;
		y = cy - height / 2;
	}

	/** Keeps the entity in the middle of the view each frame; null stops chasing. */
	public void follow(CharacterFigure entity) {
		chased = entity;
	}

	public void setHud(Hud hud) {
		this.hud = hud;
		if (hud != null) {
			hud.setCamera(this);
		}
	}

	public Hud getHud() {
		return hud;
	}

	@Override
	public void onUpdate(float seconds) {
		if (chased != null) {
			float[] p = chased.toSceneCoordinates(0, 0);
			setCenter(p[0], p[1]);
		}
		if (hud != null) {
			hud.onUpdate(seconds);
		}
	}

	@Override
	public void reset() {
		chased = null;
	}
}

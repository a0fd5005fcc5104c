// Stand-in for the 2D engine itself: each tick runs the queued Runnables, the registered update
// handlers, then the camera (with its HUD) and the shown scene; touches go to the HUD, then to the
// scene. It keeps which textures are loaded; nothing is drawn.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public class GameEngine {
	private final Camera camera;
	private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	private final ArrayList<SceneNode> updateHandlers = new ArrayList<SceneNode>();
	private final HashSet<Texture> textures = new HashSet<Texture>();
	private Layer scene;

	public GameEngine(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setScene(Layer scene) {
		this.scene = scene;
	}

	public Layer getScene() {
		return scene;
	}

	public void registerUpdateHandler(SceneNode handler) {
		synchronized (updateHandlers) {
			updateHandlers.add(handler);
		}
	}

	public void unregisterUpdateHandler(SceneNode handler) {
		synchronized (updateHandlers) {
			updateHandlers.remove(handler);
		}
	}

	/** Runs the Runnable at the start of the next tick. */
	public void runOnUpdateThread(Runnable runnable) {
		synchronized (queue) {
			queue.add(runnable);
		}
	}

	public void onUpdate(float seconds) {
		ArrayList<Runnable> runnables;
		synchronized (queue) {
			runnables = new ArrayList<Runnable>(queue);
			queue.clear();
		}
		for (Runnable r : runnables) {
			r.run();
		}
		ArrayList<SceneNode> handlers;
		synchronized (updateHandlers) {
			handlers = new ArrayList<SceneNode>(updateHandlers);
		}
		for (SceneNode h : handlers) {
			h.onUpdate(seconds);
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
		camera.onUpdate(seconds);
	}

	/** A touch in screen (camera) coordinates: the HUD first, then the scene. */
	public boolean onTouch(TouchEvent screenEvent) {
		Hud hud = camera.getHud();
		if (hud != null && hud.onTouch(screenEvent)) {
			return true;
		}
		return scene != null && scene.onTouch(screenEvent.offset(camera.getX(), camera.getY()));
	}

	public GameEngine getTextureManager() {
		return this;
	}

	public void loadTexture(Texture texture) {
		textures.add(texture);
		texture.setLoaded(true);
	}

	public void loadTextures(Texture... list) {
		for (Texture t : list) {
			loadTexture(t);
		}
	}

	public void unloadTexture(Texture texture) {
		textures.remove(texture);
		texture.setLoaded(false);
	}
}

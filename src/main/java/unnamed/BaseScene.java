/*
 * Base for game scenes: each scene takes the shared activity, camera, camera size and preference
 * store from a YoActivity and offers thin wrappers over its audio, font, texture, HUD and scene
 * services. Scenes keep named MenuLayers in a map; showLayer hides the one last shown before
 * showing the named one, and the layer field tracks it. Texture packs loaded through loadResource
 * are recorded so unloadResources can release them together. switchScene looks up the target, runs
 * this scene's onUnloadScene hook, shows the splash scene's entities when offline, makes the
 * target current and posts a StartupTask to the UI thread.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseScene {

	protected YoActivity activity;
	protected Camera camera;
	protected final int cameraWidth;
	protected final int cameraHeight;

	/**
	 * Root layer that addEntity and attachEntity both attach to; switchScene shows SplashScene's
	 * copy of it while switching offline.
	 */
	public Layer sceneEntities = new Layer();

	/**
	 * Raw map from layer key to MenuLayer, so getLayer, showLayer and showLayerAsync cast on
	 * lookup.
	 */
	HashMap layers;
	/**
	 * The MenuLayer last shown by showLayer, or null when none is; hideLayer(String) compares
	 * against it by identity.
	 */
	private MenuLayer layer;

	protected GameEngine textureManager;

	protected String sceneName;

	protected SaveManager bufferManager;

	// define a list of possible resources to unload for the current scene
	private ArrayList resourceNames;

	/**
	 * Takes the activity from YoActivity.getInstance(), so that instance must exist before any
	 * scene is built this way, or the getTextureManager call throws.
	 */
	public BaseScene() {
		super();
		new ArrayList();
		resourceNames = new ArrayList();

		layers = new HashMap();

		activity = YoActivity.getInstance();
		textureManager = activity.getTextureManager();
		camera = YoActivity.getCamera();
		cameraWidth = activity.getCameraWidth();
		cameraHeight = activity.getCameraHeight();
		bufferManager = activity.getPreferences();

		// sceneName becomes the simple class name: unnamed.LogoScene has its last dot at index 7,
		// so substring(8) gives LogoScene; a name with no dot gives -1 and is kept whole.
		this.sceneName = this.getClass().getName();
		if (sceneName.lastIndexOf('.') > 0) {
			this.sceneName = sceneName.substring(sceneName.lastIndexOf('.') + 1);
		}

	}

	/**
	 * Same setup as the no-argument constructor but with the activity passed in; LogoScene and
	 * SplashScene use this one.
	 */
	public BaseScene(YoActivity parent) {
		super();
		new ArrayList();
		resourceNames = new ArrayList();

		layers = new HashMap();

		activity = parent;
		textureManager = activity.getTextureManager();
		camera = YoActivity.getCamera();
		cameraWidth = activity.getCameraWidth();
		cameraHeight = activity.getCameraHeight();
		bufferManager = activity.getPreferences();

		this.sceneName = this.getClass().getName();
		if (sceneName.lastIndexOf('.') > 0) {
			this.sceneName = sceneName.substring(sceneName.lastIndexOf('.') + 1);
		}

	}

	/**
	 * Each concrete scene must implement this; LogoScene builds its logo, loading label and
	 * progress HUD here.
	 */
	public abstract void onLoad();

	/**
	 * Enter hook run by prepare(); empty by default.
	 */
	public void onLoadScene() {

	}

	/**
	 * Exit hook run by switchScene just before the new scene is made current; empty by default.
	 */
	public void onUnloadScene() {

	}

	/**
	 * Runs the scene's enter hook just before its layer is shown.
	 */
	public final void prepare() {
		onLoadScene();
	}

	public final void setAudioEnabled(boolean audioEnabled) {
		activity.setAudioEnabled(audioEnabled);
	}

	public void setMusicTask(boolean taskQueue) {
		activity.setMusicTask(taskQueue);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Returns false by default, reporting the key as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public final boolean isMusicPlaying() {
		return activity.isMusicPlaying();
	}

	public final void loadFont(String key, int size, int color) {
		activity.loadFont(key, size, color);
	}

	public final AssetManager getAssetManager() {
		return this.activity.getAssetManager();
	}

	/**
	 * Unlike loadTexturePack(String), the pack is not added to resourceNames, so unloadResources
	 * will not release it.
	 */
	public final TexturePackLoader2 loadTexturePack(String key, String path) {
		return activity.createLoadingScene(key, path);
	}

	/*
	 * Play BGMs
	 */
	public final void playMusic(String key) {
		activity.playMusic(key);
	}

	// the flag is ignored; the activity refreshes its sound state on its own
	public final void setSoundEnabled(boolean enabled) {
		YoActivity.refreshSoundState();
	}

	public final void playSound(String key) {
		activity.playSound(key);
	}

	/*
	 * Scene Elements
	 */
	public final void addEntity(Entity e) {
		sceneEntities.attachChild(e);
	}

	public final void attachEntity(Entity e) {
		sceneEntities.attachChild(e);
	}

	public final void registerEntity(Entity e) {
		activity.setSceneFactory(e);
	}

	/**
	 * Reusing a key replaces the earlier layer in the map, but if that layer is the one shown, the
	 * layer field still refers to it.
	 */
	public final MenuLayer createLayer(String key, MenuConfig config) {
		MenuLayer game = new MenuLayer(this.camera, config);
		this.layers.put(key, game);
		return game;
	}

	public final MenuLayer getLayer(String name) {
		return (MenuLayer) this.layers.get(name);
	}

	/**
	 * An unknown name hides the current layer and leaves none shown, since layer becomes null.
	 */
	public final void showLayer(String name) {
		if (layer != null) {
			layer.setVisible(false);
		}

		layer = (MenuLayer) this.layers.get(name);
		if (layer != null) {
			layer.setVisible(true);
		}
	}

	public final void hideLayer() {
		if (layer != null) {
			layer.setVisible(false);
			layer = null;
		}
	}

	/*
	 * Resource getter
	 */

	public final TexturePackLoader2 getTexturePackLoader(String key) {
		// Same activity call as loadResource, but the pack is not recorded for unloadResources.
		return activity.createScene(key);
	}

	// the pack is remembered so that unloadResources() can release it
	public final TexturePackLoader2 loadResource(String key) {

		TexturePackLoader2 loader = activity.createScene(key);
		// Loading the same key twice records its name twice, so unloadResources calls
		// unloadTexturePack twice for it.
		this.resourceNames.add(loader.name);

		return loader;
	}

	public final void unloadTexturePack(String key) {
		activity.unloadTexturePack(key);

	}

	public final ButtonTexture getTexture(String key) {
		return activity.getTexture(key);
	}

	public final ButtonTexture getButtonTexture(String key) {
		return activity.getTexture(key);
	}

	/** A scene's own pack, unloaded with the scene's other resources. */
	public final TexturePackLoader2 loadTexturePack(String key) {
		return loadResource(key);
	}

	public final SelectTexture getTiledTexture(String key) {
		return activity.getTiledTexture(key);
	}

	public final Font getFont(String key) {
		return activity.getFont(key);
	}

	/*
	 * HUD OPERATION
	 */

	// make a hud
	public final Hud createHud(String key) {
		return activity.createHud(key);
	}

	// get a hud
	public final Hud getHud(String key) {
		return activity.getHud(key);
	}

	// shows hud
	public final void showHud(String key) {

		// A null or empty key is passed to the activity as the literal string "null".
		if (key == null || key.equals("")) {
			activity.showHud("null");
			return;
		}
		activity.showHud(key);
	}

	public final YoActivity getActivity() {
		return activity;
	}

	public final Camera getCamera() {
		return camera;
	}

	public final BaseScene getScene(String key) {
		return activity.getScene(key);
	}

	public final void unloadResources() {

		// Unloads each recorded pack in load order, then clears the list so a second call does
		// nothing until new packs are loaded.
		for (String sc : (ArrayList<String>) resourceNames) {
			unloadTexturePack(sc);
		}
		resourceNames.clear();
	}

	public final void switchScene(String key) {

		BaseScene newScene = getScene(key);

		if (newScene != null) {

			onUnloadScene();
			// Relies on SplashScene having been built with getInstance(YoActivity), as LogoScene
			// does when offline, because the no-argument getInstance returns null before that.
			if (activity.isOffline()) {

				// show the loading screen while switching
				textureManager.setScene(SplashScene.getInstance().sceneEntities);

			}

			// The new scene is made current before a StartupTask holding both the old and the new
			// scene is posted to the UI thread.
			activity.setCurrentScene(newScene);
			activity.runOnUiThread(new StartupTask(this, newScene));

		} else {
			Log.e("YoScene", "Scene [" + key + "] does not exist");
		}
	}

	/**
	 * Hides the named layer when it is the one shown.
	 */
	public final void hideLayer(String name) {
		// Compares by identity, so only the exact layer stored under name counts; any other case
		// changes nothing.
		if (layer != null && layer == layers.get(name)) {
			hideLayer();
		}
	}

	public final void loadSceneAsync() {
		activity.setSceneFactory(new SceneLoadTask(this));
	}

	public final boolean isNetworkAvailable() {
		return activity.isNetworkAvailable();
	}

	public final String getString(int id) {
		return (String) activity.getResources().getText(id);
	}

	public final void showLayerAsync(String layerName) {

		// Unknown names are ignored; otherwise a ShowLayerTask is handed to the activity's
		// setSceneFactory.
		MenuLayer game = (MenuLayer) layers.get(layerName);
		if (game != null) {
			activity.setSceneFactory(new ShowLayerTask(this, game, layerName));
		}
	}

	public final boolean isAudioEnabled() {
		return activity.isAudioEnabled();
	}

	public final void openMarket() {
		activity.openMarket();
	}

}

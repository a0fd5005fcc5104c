/*
 * Runs a frame loop on the main looper that hands the elapsed seconds to the shared static engine,
 * and keeps name-keyed maps for scenes, HUDs, fonts, texture packs, sounds and music. The static
 * fields instance and engine are set in onCreate, so static helpers such as getCamera and
 * refreshSoundState need onCreate to have run first. Music depends on two fields, currentMusic and
 * audioEnabled; playMusic and setAudioEnabled change one of them and then call refreshSoundState
 * to match the player to both. The frame runnable posts itself again only while running is true,
 * which onResume sets and onPause clears.
 */
package com.welmelor.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;

import unnamed.BaseScene;
import unnamed.ButtonTexture;
import unnamed.Camera;
import unnamed.Font;
import unnamed.GameEngine;
import unnamed.Hud;
import unnamed.Layer;
import unnamed.MediaSound;
import unnamed.MusicGroup;
import unnamed.PoolSound;
import unnamed.RootScene;
import unnamed.SaveManager;
import unnamed.SceneNode;
import unnamed.SelectTexture;
import unnamed.SoundLoader;
import unnamed.SoundPoolGroup;
import unnamed.TexturePackLoader2;
import unnamed.TouchEvent;

/**
 * The game's base activity. onCreate builds the engine (onLoadEngine), then the resources
 * (onLoadResources) and the first scene (onCreateScene), and ticks the engine on the main thread
 * about 60 times a second. Touches on its view go to the engine in camera coordinates; keys, pause
 * and resume go to the current scene. It keeps the fonts, texture packs, sounds, scenes and HUDs by
 * name.
 */
public abstract class YoActivity extends Activity {
	/**
	 * Set in onCreate, so it holds the most recently created activity.
	 */
	public static YoActivity instance;
	/**
	 * Replaced each time onLoadEngine runs.
	 */
	public static GameEngine engine;
	/**
	 * Read in onCreate; getSaveKey joins it to the package name.
	 */
	public static String androidId;
	/** Salt of every keyed save file: it must never change, or old saves cannot be read. */
	public static String keySalt = "bigRpgSaveSalt";
	/**
	 * The delay is posted after each tick's work, so one tick period is that work plus 16 ms.
	 */
	private static final long FRAME_MILLIS = 16;

	/**
	 * Read by onLoadEngine to build the camera, so a subclass must set them before onCreate
	 * reaches onLoadEngine; getCameraWidth and getCameraHeight return these fields, not the
	 * camera's own size.
	 */
	protected int screenWidth, screenHeight;
	protected RootScene rootScene;
	/**
	 * adsEnabled gates setAdViewVisible, so with it false the banner is never marked visible.
	 */
	protected boolean adsEnabled, testDevicesEnabled, offline, useAccountId;
	protected String adId, playerId;
	protected int adGravity, adOffsetX, adOffsetY;
	/**
	 * A repeated key replaces the earlier scene.
	 */
	protected final Map<String, BaseScene> scenes = new HashMap<String, BaseScene>();

	public final TexturePackLoader textureLoader = new TexturePackLoader();
	private final Map<String, TexturePack> texturePacks = new HashMap<String, TexturePack>();
	private final Map<String, ButtonTexture> textures = new HashMap<String, ButtonTexture>();
	private final Map<String, SelectTexture> tiledTextures = new HashMap<String, SelectTexture>();
	private final Map<String, Font> fonts = new HashMap<String, Font>();
	private final Map<String, Hud> huds = new HashMap<String, Hud>();
	private final Map<String, PoolSound> sounds = new HashMap<String, PoolSound>();
	private final Map<String, MediaSound> music = new HashMap<String, MediaSound>();
	private final SoundPoolGroup soundPool = new SoundPoolGroup();
	private final MusicGroup musicGroup = new MusicGroup();
	/**
	 * The one track that refreshSoundState starts or pauses; null until playMusic gets a known
	 * key, and set to null by an unknown one.
	 */
	private MediaSound currentMusic;
	/**
	 * Starts true, so music plays as soon as playMusic picks a track.
	 */
	private boolean audioEnabled = true;
	private boolean adViewVisible;
	private Camera camera;
	private BaseScene currentScene;
	private SaveManager preferences;
	/**
	 * Ticks run on the main thread, the same thread that delivers touches and keys, so engine
	 * updates and input never overlap.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reset in onResume so the first delta after a pause does not include the time spent paused.
	 */
	private long lastFrame;
	private boolean running;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// The milliseconds since the last tick become seconds: a 20 ms gap gives 0.02.
			engine.onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			// Checked after the update, so once onPause clears running the loop does not post
			// itself again.
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// The engine and camera must exist before the touch listener below can run, and
		// onCreateScene runs last, after onLoadResources has loaded what the scene needs.
		onLoadEngine();
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// The ratio of camera size to view size turns view pixels into camera units;
				// Math.max keeps a zero view size before layout from dividing by zero.
				float sx = camera.getWidth() / Math.max(1, v.getWidth());
				float sy = camera.getHeight() / Math.max(1, v.getHeight());
				// Only pointer index 0 is forwarded, whichever pointer the action is about.
				return engine.onTouch(new TouchEvent(e.getActionMasked(), e.getPointerId(0), e.getX() * sx, e.getY() * sy));
			}
		});
		setContentView(view);
		onLoadResources();
		engine.setScene(onCreateScene());
	}

	/** Builds the camera and the engine from the fields that the game sets before calling it. */
	public GameEngine onLoadEngine() {
		camera = new Camera(0, 0, screenWidth, screenHeight);
		engine = new GameEngine(camera);
		// The hardware volume keys then change the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		return engine;
	}

	public abstract void onLoadResources();

	public abstract Layer onCreateScene();

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate, so the frame loop first starts here, not in onCreate.
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
		// currentScene stays null until setCurrentScene is called, and it is separate from the
		// scene the engine shows.
		if (currentScene != null) {
			currentScene.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		// Removes the tick that is already posted, so no update runs while paused.
		handler.removeCallbacks(frame);
		if (currentScene != null) {
			currentScene.onPause();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scene sees the key first; the default handling runs only if it returns false.
		if (currentScene != null && currentScene.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static YoActivity getInstance() {
		return instance;
	}

	public static Camera getCamera() {
		// Throws NullPointerException if no activity has been created yet.
		return instance.camera;
	}

	public GameEngine getTextureManager() {
		return engine;
	}

	public int getCameraWidth() {
		return screenWidth;
	}

	public int getCameraHeight() {
		return screenHeight;
	}

	/** Runs the Runnable on the engine's update thread, at the start of its next tick. */
	public void runOnUpdateThread(Runnable runnable) {
		engine.runOnUpdateThread(runnable);
	}

	public void setSceneFactory(SceneNode handler) {
		engine.registerUpdateHandler(handler);
	}

	// Scenes

	public void registerScene(String key, BaseScene scene, boolean load) {
		// A repeated key replaces the old scene; onLoad runs only on the new one, and only when
		// load is true.
		scenes.put(key, scene);
		if (load) {
			scene.onLoad();
		}
	}

	public BaseScene getScene(String key) {
		return scenes.get(key);
	}

	public void setCurrentScene(BaseScene scene) {
		// Only redirects keys, pause and resume; the engine's displayed scene does not change.
		currentScene = scene;
	}

	public Hud createHud(String key) {
		Hud hud = new Hud();
		// A repeated key replaces the stored HUD.
		huds.put(key, hud);
		return hud;
	}

	public Hud getHud(String key) {
		return huds.get(key);
	}

	/** Shows the named HUD over the camera; an unknown name such as "null" shows none. */
	public void showHud(String key) {
		camera.setHud(huds.get(key));
	}

	// Fonts

	public Font createFont(String key, int size, int color, int textureSize) {
		Font font = new Font(key, size, color);
		// A repeated key replaces the stored font.
		fonts.put(key, font);
		return font;
	}

	public Font createTiledFont(String key, String ttf, int size, int color, int strokeWidth, int strokeColor, int textureSize) {
		Typeface.createFromAsset(getAssets(), ttf);
		return createFont(key, size, color, textureSize);
	}

	public void loadFont(String key, int size, int color) {
		// Always uses a texture size of 256.
		createFont(key, size, color, 256);
	}

	public Font getFont(String key) {
		return fonts.get(key);
	}

	// Texture packs

	public static Map<String, TexturePack> getTexturePacks(YoActivity activity) {
		// Returns the live map, so callers' changes show in this activity.
		return activity.texturePacks;
	}

	public static Map<String, ButtonTexture> getTextures(YoActivity activity) {
		return activity.textures;
	}

	public static Map<String, SelectTexture> getTiledTextures(YoActivity activity) {
		return activity.tiledTextures;
	}

	public TexturePackLoader2 createLoadingScene(String key, String path) {
		return new TexturePackLoader2(this, key, path);
	}

	/** The loader of the pack named key, which is also its asset path. */
	public TexturePackLoader2 createScene(String key) {
		return new TexturePackLoader2(this, key, key);
	}

	public void unloadTexturePack(String key) {
		// Removing first means an unknown key, or a second unload, does nothing.
		TexturePack pack = texturePacks.remove(key);
		if (pack != null) {
			engine.unloadTexture(pack.getTexture());
		}
	}

	public ButtonTexture getTexture(String key) {
		return textures.get(key);
	}

	public SelectTexture getTiledTexture(String key) {
		return tiledTextures.get(key);
	}

	public AssetManager getAssetManager() {
		return getAssets();
	}

	// Sounds

	public PoolSound loadSound(String key, String file, boolean music) {
		try {
			PoolSound sound = SoundLoader.loadPoolSound(soundPool, this, file);
			// A repeated key replaces the stored sound.
			sounds.put(key, sound);
			return sound;
		} catch (IOException e) {
			// A missing asset turns into an unchecked exception, so loading fails at once.
			throw new IllegalStateException("No sound asset " + file, e);
		}
	}

	public void preloadSound(String key, String file) {
		loadSound(key, file, false);
	}

	public PoolSound getSound(String key) {
		return sounds.get(key);
	}

	public void loadMusic(String key, String file) {
		try {
			MediaSound sound = SoundLoader.loadSound(musicGroup, this, file);
			// Every music track loops until it is paused.
			sound.player.setLooping(true);
			music.put(key, sound);
		} catch (IOException e) {
			throw new IllegalStateException("No music asset " + file, e);
		}
	}

	public void playSound(String key) {
		PoolSound sound = sounds.get(key);
		// A missing key or muted audio makes this a silent no-op.
		if (audioEnabled && sound != null) {
			sound.play();
		}
	}

	/** Switches the music to key; it plays only while audio is on. */
	public void playMusic(String key) {
		MediaSound next = music.get(key);
		// The old track pauses only when the new one differs; asking for the current key again
		// leaves it playing. An unknown key pauses the old track, and refreshSoundState then finds
		// no player.
		if (currentMusic != null && currentMusic != next && currentMusic.player.isPlaying()) {
			currentMusic.player.pause();
		}
		currentMusic = next;
		refreshSoundState();
	}

	public boolean isMusicPlaying() {
		return currentMusic != null && currentMusic.player.isPlaying();
	}

	public void setAudioEnabled(boolean enabled) {
		audioEnabled = enabled;
		refreshSoundState();
	}

	public boolean isAudioEnabled() {
		return audioEnabled;
	}

	public void setMusicTask(boolean enabled) {
		// Music and sound effects share the same audioEnabled switch.
		setAudioEnabled(enabled);
	}

	/** Plays or pauses the current music as the audio switch says. */
	public static void refreshSoundState() {
		// Static, so it acts on the most recently created activity.
		MediaPlayer player = instance.currentMusic == null ? null : instance.currentMusic.player;
		if (player == null) {
			return;
		}
		if (instance.audioEnabled && !player.isPlaying()) {
			player.start();
		} else if (!instance.audioEnabled && player.isPlaying()) {
			player.pause();
		}
	}

	// Saves, network, ads, market

	public SaveManager getPreferences() {
		// Created and initialized on first use only; later calls return the same object.
		if (preferences == null) {
			preferences = SaveManager.getInstance(getPackageName());
			// The central ".ifo" file that markInstalled and markCleared write.
			preferences.initialize();
		}
		return preferences;
	}

	/** The key of the encrypted saves: the same on every start of this install. */
	public String getSaveKey() {
		return getPackageName() + ":" + androidId;
	}

	public String getResString(int id) {
		return getString(id);
	}

	public boolean isOffline() {
		return offline;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// A missing service or no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The ad banner: no ad network is reached, so this only records whether it would show. */
	public void setAdViewVisible(boolean visible) {
		// With adsEnabled false this always stores false, whatever visible is.
		adViewVisible = adsEnabled && visible;
	}

	public boolean isAdViewVisible() {
		return adViewVisible;
	}

	public static void showAds(YoActivity activity) {
		activity.setAdViewVisible(true);
	}

	public static void hideAds(YoActivity activity) {
		activity.setAdViewVisible(false);
	}

	public void openMarket() {
		// startActivity throws ActivityNotFoundException if no app handles the market URI.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}
}

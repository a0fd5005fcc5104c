package unnamed;

import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.welmelor.bigRpg.BigRpgActivity;
import com.welmelor.lib.YoActivity;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game as a user does and drives it: ticks, touches on the screen, the texts shown. */
final class GameDriver {
	final BigRpgActivity activity;

	GameDriver() {
		freshDevice();
		// A device has an id; Robolectric's settings start without one.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f2a3b4c5d6e7f");
		// Robolectric's media player plays only what it is told about. The tracks are long: each loop of a
		// looping track queues more events on the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE / 2, 0));
		activity = Robolectric.buildActivity(BigRpgActivity.class).setup().get();
	}

	/**
	 * A device with its storage mounted, where the game starts in a new process: the singletons that
	 * outlive a Robolectric test are cleared.
	 */
	static void freshDevice() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (Class<?> type : new Class<?>[] { AchievementState.class, DateUtils.class, EffectPool.class, GameData.class,
				InventoryManager.class, ItemCatalog.class, MissionManager.class, MonsterRegistry.class, ResourceBinder.class,
				SaveManager.class, ServerConfig.class, SpawnManager.class, SplashScene.class }) {
			try {
				Field field = type.getDeclaredField("instance");
				field.setAccessible(true);
				field.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		KeyStore.init();
	}

	/** Starts the game and lets it load until the slot screen shows. */
	static GameDriver start() {
		GameDriver game = new GameDriver();
		game.waitFor("CharSelectScene");
		return game;
	}

	/** Lets the engine run for the given time; the loading runs on a worker thread meanwhile. */
	void run(int millis) {
		for (int t = 0; t < millis; t += 50) {
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	BaseScene scene(String key) {
		return activity.getScene(key);
	}

	/** Runs until the scene of this key is the one shown. */
	BaseScene waitFor(String key) {
		for (int i = 0; i < 400; i++) {
			BaseScene scene = activity.getScene(key);
			if (scene != null && YoActivity.engine.getScene() == scene.sceneEntities) {
				run(300);
				return scene;
			}
			run(50);
		}
		throw new AssertionError("scene not shown: " + key + ", shown: " + shownName());
	}

	String shownName() {
		for (String key : new String[] { "LogoScene", "CharSelectScene", "NewCharScene", "TitleScene", "GameScene",
				"StageScene", "CharScene", "DatabaseScene", "ShopScene", "HireScene", "MissionScene", "PtQuestScene",
				"EndScene" }) {
			BaseScene scene = activity.getScene(key);
			if (scene != null && YoActivity.engine.getScene() == scene.sceneEntities) {
				return key;
			}
		}
		return String.valueOf(YoActivity.engine.getScene());
	}

	/** The texts of the visible labels, in the shown scene, its child scene and the HUD. */
	List<String> texts() {
		List<String> out = new ArrayList<String>();
		collect(YoActivity.engine.getScene(), out);
		if (YoActivity.getCamera().getHud() != null) {
			collect(YoActivity.getCamera().getHud(), out);
		}
		return out;
	}

	private static void collect(Entity e, List<String> out) {
		if (e == null || !e.isVisible()) {
			return;
		}
		if (e instanceof TextLabel && ((TextLabel) e).getText() != null && ((TextLabel) e).getText().length() > 0) {
			out.add(((TextLabel) e).getText());
		}
		if (e instanceof CharacterFigure) {
			for (Entity c : new ArrayList<Entity>(((CharacterFigure) e).children)) {
				collect(c, out);
			}
		}
		if (e instanceof Layer && ((Layer) e).childScene != null) {
			collect(((Layer) e).childScene, out);
		}
	}

	/** Touches the screen at this point of the camera's view, down then up, and lets it run. */
	void tapScreen(float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		float sx = Math.max(1, view.getWidth()) / YoActivity.getCamera().getWidth();
		float sy = Math.max(1, view.getHeight()) / YoActivity.getCamera().getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
		run(300);
	}

	/** Touches the middle of this entity where it shows on the screen. */
	void tap(CharacterFigure entity) {
		float[] p = entity.toSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		CharacterFigure root = entity;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		Camera camera = YoActivity.getCamera();
		if (root == camera.getHud()) {
			tapScreen(p[0], p[1]);
		} else {
			tapScreen(p[0] - camera.getX(), p[1] - camera.getY());
		}
	}

	/** The first entity of this class under root, depth first. */
	static <T> T find(Entity root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof CharacterFigure) {
			for (Entity c : new ArrayList<Entity>(((CharacterFigure) root).children)) {
				T t = find(c, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Creates a character in the middle slot as a user does and selects it: the title menu shows. */
	static TitleScene toTitle(GameDriver game) {
		CharSelectScene select = (CharSelectScene) game.scene("CharSelectScene");
		CreateCharButton middle = null;
		for (Entity e : select.sceneEntities.children) {
			if (e instanceof CreateCharButton && ((CreateCharButton) e).unlockType == 0) {
				middle = (CreateCharButton) e;
			}
		}
		game.tap(middle);
		CharCreateScene create = (CharCreateScene) game.waitFor("NewCharScene");
		game.tap(find(create.sceneEntities, NewCharConfirmButton.class));
		select = (CharSelectScene) game.waitFor("CharSelectScene");
		game.tap(select.cardButtons[0]);
		return (TitleScene) game.waitFor("TitleScene");
	}

	/** The stand-in servers on the code's ports; another test run may hold them for a while. */
	static GameServerStandIn startServers() throws Exception {
		for (int i = 0;; i++) {
			try {
				return new GameServerStandIn(4010, 4000);
			} catch (BindException busy) {
				if (i == 60) {
					throw busy;
				}
				Thread.sleep(1000);
			}
		}
	}
}

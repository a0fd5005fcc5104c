/*
 * Checks that a LogoScene, registered with the key of the scene to follow, loads and then hands
 * the engine over to that scene. A small activity fixes the screen size, registers both scenes and
 * makes the logo the first scene. The test steps the main looper until the engine shows the next
 * scene's layer. It then checks that the next scene's hooks ran in order and that its texture pack
 * gives sprites one tile wide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The logo scene's loading chain, driven by the engine's tick, and a scene switch's hooks. */
@RunWith(RobolectricTestRunner.class)
public class LoadingChainTest {
	/**
	 * Static, so the scene instance built inside the activity and the test share it. It keeps
	 * entries across tests, hence the clear at the start of the test.
	 */
	static final List<String> hooks = new ArrayList<String>();

	public static class NextScene extends BaseScene {
		public NextScene(YoActivity activity) {
			super(activity);
		}

		@Override
		public void onLoad() {
			hooks.add("load");
			loadTexturePack("TexturePackSystem", "systemTexture.xml").addRegion("Button", 0).addTiledRegion("Audio", 9, 2, 1);
		}

		@Override
		public void onLoadScene() {
			hooks.add("enter");
		}
	}

	public static class LogoActivity extends YoActivity {
		NextScene next;

		@Override
		public GameEngine onLoadEngine() {
			// These are assigned before super.onLoadEngine runs, so the engine it creates is built
			// after they are set.
			screenWidth = 800;
			screenHeight = 480;
			offline = true;
			return super.onLoadEngine();
		}

		@Override
		public void onLoadResources() {
			// The logo scene is given "Next", the key under which the following scene is
			// registered on the next lines.
			registerScene("LogoScene", new LogoScene(this, 1f, "Next"), false);
			next = new NextScene(this);
			registerScene("Next", next, true);
		}

		@Override
		public Layer onCreateScene() {
			// The first scene is loaded by hand here, because it is shown directly rather than
			// switched to.
			scenes.get("LogoScene").onLoad();
			return scenes.get("LogoScene").sceneEntities;
		}
	}

	@Test
	public void logoSceneLoadsThenShowsTheNextSceneWithItsTexturePack() throws InterruptedException {
		hooks.clear();
		LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertNotNull(activity.getSound("Logo"));
		// At most 80 rounds: each one sleeps 5 ms of real time and idles the looper's clock by 100
		// ms. The loop stops as soon as the engine shows the next scene.
		for (int i = 0; i < 80 && YoActivity.engine.getScene() != activity.next.sceneEntities; i++) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		assertSame(activity.next.sceneEntities, YoActivity.engine.getScene());
		// onLoad ran before onLoadScene, each exactly once.
		assertEquals(Arrays.asList("load", "enter"), hooks);
		ButtonTexture button = activity.getTexture("Button");
		SelectTexture audio = activity.getTiledTexture("Audio");
		// A plain sprite spans the whole region. A SelectSprite spans one tile, so a region 200
		// wide with two tiles gives a sprite 100 wide.
		assertEquals(button.getWidth() / 1, new Sprite(0, 0, button).getWidth(), 0.01f);
		assertEquals(2, audio.getTileCount());
		assertEquals(audio.getWidth() / 2, new SelectSprite(0, 0, audio).getWidth(), 0.01f);
	}
}

/*
 * Tick listener that counts ticks once the logo scene is loaded, plays the Logo sound once from
 * the second tick, and switches to the next scene when canSwitch is set and displayDuration ticks
 * have passed. The switch hides the logo, stops this timer, fills the progress bar, unloads the
 * logo texture and posts a SwitchSceneRunnable that reattaches the logo sprite on the UI thread.
 */
package unnamed;

import android.util.Log;

final class LogoUpdateHandler implements TickListener {

	final LogoScene scene;
	private int elapsedFrames;
	private boolean musicPlayed;

	LogoUpdateHandler(LogoScene scene) {
		super();
		this.scene = scene;
		elapsedFrames = 0;
		musicPlayed = false;
	}

	@Override
	public final void onTick(TickTimer handler) {

		if (scene.loaded) {

			elapsedFrames++;

			Log.i(scene.sceneName, "current time = " + Integer.toString(elapsedFrames));

			if (elapsedFrames >= 2 && !musicPlayed)
			{

				scene.activity.getSound("Logo").play();
				musicPlayed = true;

				Log.i("YoLogoScene", "Play Logo Sound");
			}

			// With displayDuration 5, this holds from the fifth counted tick on.
			if (scene.canSwitch && elapsedFrames >= scene.displayDuration) {

				scene.logoSprite.setVisible(false);
				scene.switchScene(scene.nextScene);

				scene.textureManager.unregisterUpdateHandler(handler);

				scene.progressBar.updateProgress(100.0F);
				scene.progressBar.isAnimating();
				scene.progressBar.setListener((ProgressListener) null);

				scene.textureManager.getTextureManager().unloadTexture(scene.logoTexture);

				scene.activity.runOnUiThread(new SwitchSceneRunnable(this));

				scene.sceneEntities.reset();
				scene.sceneEntities.isAnimating();

			}

		}

	}

}

/*
 * Runnable that, for a non-null entity, detaches it, moves it off-screen to -10000,-10000, hides
 * it, then pauses, disposes and resets it.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class SceneResetRunnable implements Runnable {

	private final Entity scene;

	public SceneResetRunnable(YoActivity activity, Entity child) {
		this.scene = child;
	}

	@Override
	public final void run() {
		if (scene != null) {

			scene.detach();
			scene.setPosition(-10000, -10000);
			scene.setVisible(false);

			scene.pause();
			scene.dispose();

			scene.isAnimating();

			scene.reset();

		}
	}

}

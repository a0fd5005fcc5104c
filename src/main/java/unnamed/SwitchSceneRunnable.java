/*
 * Runnable posted by LogoUpdateHandler that reattaches the logo sprite to the logo scene's entity
 * layer.
 */
package unnamed;

final class SwitchSceneRunnable implements Runnable {

	private LogoUpdateHandler handler;

	SwitchSceneRunnable(LogoUpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {

		handler.scene.sceneEntities.attachChild(handler.scene.logoSprite);

	}

}

/*
 * A one-shot timer that StartupTask starts. When it fires, it gives the target scene's entity
 * layer to the source scene's texture manager and stops itself.
 */
package unnamed;

final class DelayedAction extends IntervalTimer {

    private StartupTask task;
	private final BaseScene scene;

    DelayedAction(StartupTask task, float pInterval, boolean pRepeating, BaseScene pScene) {
        super(0.12F, false);
        this.task = task;
        this.scene = pScene;
    }

    @Override
    public final void onFire() {
        this.task.fromScene.textureManager.setScene(this.scene.sceneEntities);
        this.stop();
    }
}

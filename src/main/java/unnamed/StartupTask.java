/*
 * A Runnable that prepares the target scene. It then starts a DelayedAction that, when it fires,
 * hands that scene to the source scene's texture manager.
 */
package unnamed;

final class StartupTask implements Runnable {
    BaseScene fromScene;
    private final BaseScene toScene;

    StartupTask(BaseScene fromScene, BaseScene toScene){
        this.fromScene = fromScene;
        this.toScene = toScene;
    }
    
    @Override
    public final void run() {
        toScene.prepare();
     
        new DelayedAction(this, 0.12F, false, toScene).start();
    }
}

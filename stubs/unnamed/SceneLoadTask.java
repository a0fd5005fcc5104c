// Stand-in for the 2D engine's deferred scene load: on the next engine tick it runs the scene's
// load step once, then unregisters itself.
package unnamed;

import com.welmelor.lib.YoActivity;

public class SceneLoadTask implements SceneNode {
	private final BaseScene scene;

	public SceneLoadTask(BaseScene scene) {
		this.scene = scene;
	}

	@Override
	public void onUpdate(float seconds) {
		YoActivity.engine.unregisterUpdateHandler(this);
		scene.onLoad();
	}

	@Override
	public void reset() {
	}
}

// Stand-in for the 2D engine's deferred layer switch: on the next engine tick it shows the named
// layer of the scene once, then unregisters itself.
package unnamed;

import com.welmelor.lib.YoActivity;

public class ShowLayerTask implements SceneNode {
	private final BaseScene scene;
	private final String layerName;

	public ShowLayerTask(BaseScene scene, MenuLayer layer, String layerName) {
		this.scene = scene;
		this.layerName = layerName;
	}

	@Override
	public void onUpdate(float seconds) {
		YoActivity.engine.unregisterUpdateHandler(this);
		scene.showLayer(layerName);
	}

	@Override
	public void reset() {
	}
}

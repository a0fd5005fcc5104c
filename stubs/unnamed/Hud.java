// Stand-in for the 2D engine's HUD: a scene fixed to the camera, over the shown scene.
package unnamed;

public class Hud extends Layer {
	private Camera camera;
	private ProgressListener listener;

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
}

// Stand-in for the 2D engine's camera scene: a scene shown over another as its child, fixed to the
// camera; drawBackground says whether it hides what lies under it.
package unnamed;

public class PopupScene extends Layer {
	protected boolean drawBackground = true;
	private final Camera camera;

	public PopupScene(Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() {
		return camera;
	}

	/** Fixed to the camera: a touch in the parent scene's coordinates goes on in screen ones. */
	@Override
	public boolean onTouch(TouchEvent event) {
		return super.onTouch(event.offset(-camera.getX(), -camera.getY()));
	}
}

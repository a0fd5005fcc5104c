// Stand-in for the 2D engine's sprite background: a sprite shown behind the scene, on black.
package unnamed;

public class ImageBackground extends SolidBackground {
	private final Sprite sprite;

	public ImageBackground(Sprite sprite) {
		super(0, 0, 0);
		this.sprite = sprite;
	}

	public Sprite getSprite() {
		return sprite;
	}
}

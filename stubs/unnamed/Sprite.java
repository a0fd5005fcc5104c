// Stand-in for the 2D engine's sprite: an entity showing a texture region, sized from it.
package unnamed;

public class Sprite extends CharacterFigure {
	private final ButtonTexture region;

	public Sprite(float x, float y, ButtonTexture region) {
		this(x, y, region.getWidth(), region.getHeight(), region);
	}

	public Sprite(float x, float y, float width, float height, ButtonTexture region) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.region = region;
	}

	public ButtonTexture getTextureRegion() {
		return region;
	}

	public void setFlippedHorizontal(boolean flipped) {
		region.setFlippedHorizontal(flipped);
	}

	/** The stand-in draws nothing, so a vertical flip is not kept. */
	public void setFlippedVertical(boolean flipped) {
	}
}

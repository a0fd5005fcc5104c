// Stand-in for the 2D engine's tiled sprite: shows one frame of a tiled region, chosen by index.
package unnamed;

public class SelectSprite extends Sprite {
	private int tileIndex;

	public SelectSprite(float x, float y, SelectTexture region) {
		super(x, y, region.getTileWidth(), region.getTileHeight(), region);
	}

	@Override
	public SelectTexture getTextureRegion() {
		return (SelectTexture) super.getTextureRegion();
	}

	public void setTileIndex(int index) {
		tileIndex = index;
	}

	public int getTileIndex() {
		return tileIndex;
	}
}

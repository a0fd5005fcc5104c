// Stand-in for the 2D engine's tiled sprite: shows one frame of a tiled region, chosen by index.
package unnamed;

public class SelectSprite extends Sprite {
	private int tileIndex;

	/** A region not loaded (null) shows nothing, at size 0. */
	public SelectSprite(float x, float y, SelectTexture region) {
		super(x, y, region == null ? 0 : region.getTileWidth(), region == null ? 0 : region.getTileHeight(), region);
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

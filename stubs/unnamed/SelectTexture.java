// Stand-in for the 2D engine's tiled texture region: a region cut into columns x rows equal frames.
package unnamed;

public class SelectTexture extends ButtonTexture {
	private final int columns, rows;

	public SelectTexture(Texture texture, int x, int y, int width, int height, int columns, int rows) {
		super(texture, x, y, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	public int getTileCount() {
		return columns * rows;
	}

	public int getTileWidth() {
		return getWidth() / columns;
	}

	public int getTileHeight() {
		return getHeight() / rows;
	}

	@Override
	public SelectTexture deepCopy() {
		return new SelectTexture(getTexture(), getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight(), columns, rows);
	}
}

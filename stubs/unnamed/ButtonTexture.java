// Stand-in for the 2D engine's texture region: a rectangle of a texture, with its size.
package unnamed;

public class ButtonTexture {
	private final Texture texture;
	private final int x, y, width, height;
	private boolean flippedHorizontal;

	public ButtonTexture(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getTexturePositionX() {
		return x;
	}

	public int getTexturePositionY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isFlippedHorizontal() {
		return flippedHorizontal;
	}

	public void setFlippedHorizontal(boolean flipped) {
		flippedHorizontal = flipped;
	}

	/** A region of its own over the same texture, so that flipping one leaves the other. */
	public ButtonTexture deepCopy() {
		return new ButtonTexture(texture, x, y, width, height);
	}
}

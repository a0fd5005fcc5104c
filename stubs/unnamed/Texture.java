// Stand-in for the 2D engine's GL texture: keeps its size and options; nothing is uploaded.
package unnamed;

public class Texture {
	private final int width, height;
	private final TextureOptions options;
	private boolean loaded;

	public Texture(int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isLoaded() {
		return loaded;
	}

	void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}

// Stand-in for the 2D engine's texture options (filtering and wrapping); only the default is used.
package unnamed;

public final class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();

	private TextureOptions() {
	}
}

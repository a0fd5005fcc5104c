// Stand-in for the 2D engine's font: keeps its name, size and colour; text is measured, not drawn.
package unnamed;

public class Font {
	private final String name;
	private final int size;
	private final int color;

	public Font(String name, int size, int color) {
		this.name = name;
		this.size = size;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}

	public int getColor() {
		return color;
	}

	/** The width that text takes, at an average glyph of six tenths of the size. */
	public float getStringWidth(String text) {
		float widest = 0;
		for (String line : text.split("\n", -1)) {
			widest = Math.max(widest, line.length() * size * 0.6f);
		}
		return widest;
	}
}

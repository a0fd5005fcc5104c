// Stand-in for the 2D engine's text entity: keeps its string (up to maxLength characters when one
// is given) and is sized from its font; nothing is drawn.
package unnamed;

public class TextLabel extends CharacterFigure {
	private final Font font;
	private final int maxLength;
	protected String text;

	public TextLabel(float x, float y, Font font, String text) {
		this(x, y, font, text, Integer.MAX_VALUE);
	}

	public TextLabel(float x, float y, Font font, String text, int maxLength) {
		super(x, y);
		this.font = font;
		this.maxLength = maxLength;
		setText(text);
	}

	public void setText(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		this.width = font.getStringWidth(this.text);
		this.height = font.getSize() * this.text.split("\n", -1).length;
	}

	public String getText() {
		return text;
	}

	public Font getFont() {
		return font;
	}
}

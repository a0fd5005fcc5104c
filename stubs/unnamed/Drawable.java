// Stand-in for the 2D engine's drawable: the stand-in draws nothing, so only visibility is left.
package unnamed;

public interface Drawable {
	void setVisible(boolean visible);
}

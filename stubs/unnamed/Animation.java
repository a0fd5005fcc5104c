// Stand-in for the 2D engine's entity modifier that takes listeners after it is made.
package unnamed;

public interface Animation extends ModifierBase {
	void addListener(Easing listener);
}

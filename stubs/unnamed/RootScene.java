// Stand-in for the 2D engine's screen orientation option.
package unnamed;

public enum RootScene {
	LANDSCAPE
}

// Stand-in for the 2D engine's scene touch listener: gets the touches that no touch area used.
package unnamed;

public interface SceneTouchListener {
	boolean onSceneTouchEvent(Layer layer, TouchEvent event);
}

// Stand-in for the 2D engine's update handler: anything the engine ticks once a frame.
package unnamed;

public interface SceneNode {
	void onUpdate(float seconds);

	void reset();
}

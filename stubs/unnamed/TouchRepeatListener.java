// Stand-in for the 2D engine's click detector listener.
package unnamed;

public interface TouchRepeatListener {
	void onTick();
}

// Stand-in for the 2D engine's timer callback of an UpdateTimer.
package unnamed;

public interface UpdateTimerCallback {
	void onTick(UpdateTimer timer);
}

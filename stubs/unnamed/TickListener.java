// Stand-in for the 2D engine's timer callback of a TickTimer.
package unnamed;

public interface TickListener {
	void onTick(TickTimer timer);
}

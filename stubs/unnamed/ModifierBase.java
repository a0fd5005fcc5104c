// Stand-in for the 2D engine's modifier: a change of an entity over time, ticked by the entity.
package unnamed;

public interface ModifierBase {
	/** Advances by seconds on item; returns the seconds used (less once it has finished). */
	float onUpdate(float seconds, Object item);

	boolean isFinished();

	void reset();
}

// Stand-in for the 2D engine's ease function: maps elapsed time to a 0..1 share of a modifier.
package unnamed;

public interface EaseType {
	EaseType DEFAULT = (elapsed, duration) -> duration <= 0 ? 1 : Math.min(1, elapsed / duration);

	float getPercentage(float elapsed, float duration);
}

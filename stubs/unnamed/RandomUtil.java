// Stand-in for the 2D engine's math helpers: random numbers with inclusive bounds, atan2, clamp.
package unnamed;

import java.util.Random;

public final class RandomUtil {
	private static final Random RANDOM = new Random();

	private RandomUtil() {
	}

	/** A random int from min to max, both included. */
	public static int randomBetween(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static float randomFloat(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	public static float clamp(float min, float max, float value) {
		return Math.max(min, Math.min(max, value));
	}
}

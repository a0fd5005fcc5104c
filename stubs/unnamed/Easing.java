// Stand-in for the 2D engine's modifier listener: told when a modifier starts and finishes.
package unnamed;

public interface Easing {
	default void onModifierStarted(ModifierBase modifier, Object item) {
	}

	default void onModifierFinished(ModifierBase modifier, Object item) {
	}
}

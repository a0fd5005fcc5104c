/*
 * Implements both modifier callbacks as empty bodies and does not use the manager passed in.
 */
package unnamed;

final class SpawnListener implements Easing {
	SpawnListener(SpawnManager o) {

	}

	@Override
	public final void onModifierStarted(final ModifierBase modifier, final Object sender) {
	}

	@Override
	public final void onModifierFinished(ModifierBase modifier, final Object sender) {
	}
}

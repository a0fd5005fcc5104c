package unnamed;

/**
 * Listener of a fallen unit's fling. When the fling ends the endless death spin is dropped and the
 * unit is hidden; resetState shows it again.
 */
final class DeathEasing implements Easing {
	private final BattleUnit unit;

	DeathEasing(BattleUnit unit) {
		this.unit = unit;
	}

	@Override
	public final void onModifierFinished(ModifierBase modifier, Object item) {
		unit.clearEntityModifiers();
		unit.setVisible(false);
	}
}

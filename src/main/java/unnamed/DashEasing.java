package unnamed;

/**
 * Listener of a unit's retreat hop. On landing the unit is no longer retreating, its air-attack
 * chance ends and the idle bob that retreat removed starts again.
 */
final class DashEasing implements Easing {
	private final BattleUnit unit;

	DashEasing(BattleUnit unit) {
		this.unit = unit;
	}

	@Override
	public final void onModifierFinished(ModifierBase modifier, Object item) {
		unit.retreating = false;
		unit.endCharge(false);
		unit.registerEntityModifier(unit.idleAnim);
	}
}

package unnamed;

/**
 * Listener of a bare-handed jab or flurry. When the hand is back the attack is over, so the unit
 * may attack again.
 */
final class AttackEasing implements Easing {
	private final BattleUnit unit;

	AttackEasing(BattleUnit unit) {
		this.unit = unit;
	}

	@Override
	public final void onModifierFinished(ModifierBase modifier, Object item) {
		unit.endAttack(false);
	}
}

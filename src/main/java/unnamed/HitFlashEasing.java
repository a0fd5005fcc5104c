package unnamed;

/**
 * Listener of a unit's hit flash. When the flash ends the unit may flash again on the next hit.
 */
final class HitFlashEasing implements Easing {
	private final BattleUnit unit;

	HitFlashEasing(BattleUnit unit) {
		this.unit = unit;
	}

	@Override
	public final void onModifierFinished(ModifierBase modifier, Object item) {
		unit.hitFlashed = false;
	}
}

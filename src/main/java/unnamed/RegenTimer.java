package unnamed;

/**
 * Runs while a step is held (stepLeft/stepRight start it, resetRegen halts it): every 0.3 s of
 * walking the unit counts as moving, so a later step may turn it even after an attack.
 */
final class RegenTimer extends IntervalTimer {
	private final BattleUnit unit;

	RegenTimer(BattleUnit unit, float interval) {
		super(interval);
		this.unit = unit;
	}

	@Override
	public final void onFire() {
		unit.wasMoving = true;
	}
}

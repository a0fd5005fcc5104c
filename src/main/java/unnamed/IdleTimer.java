package unnamed;

/**
 * Restarted by every attack, which also bars turning: 0.5 s later the unit's steps may turn it
 * again (wasMoving). It then stops itself until the next attack.
 */
final class IdleTimer extends IntervalTimer {
	private final BattleUnit unit;

	IdleTimer(BattleUnit unit, float interval) {
		super(interval);
		this.unit = unit;
	}

	@Override
	public final void onFire() {
		unit.wasMoving = true;
		this.stopped = true;
		this.reset();
	}
}

package unnamed;

/**
 * Restores the pool's attack and move flags, then marks the timer stopped.
 */
final class ResetTimer extends IntervalTimer {
	private EffectPool owner;

	ResetTimer(EffectPool o, float seconds) {
		super(0.1f);

		owner = o;
	}

	@Override
	public final void onFire() {
		owner.attackEnabled = true;
		owner.moveEnabled = true;

		owner.timer.stopped = true;
	}
}

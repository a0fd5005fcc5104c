package unnamed;

/**
 * Restores the pool's hit and drop sound flags, then marks the timer stopped.
 */
final class ResetTimer extends IntervalTimer {
	private EffectPool owner;

	ResetTimer(EffectPool o, float seconds) {
		super(0.1f);

		owner = o;
	}

	@Override
	public final void onFire() {
		owner.hitSoundEnabled = true;
		owner.dropSoundEnabled = true;

		owner.timer.stopped = true;
	}
}

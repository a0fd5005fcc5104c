package unnamed;

/**
 * Fires on a fixed 1.3 interval, ignoring pInterval. It shakes the chest button when randomBetween(0,
 * 1) returns 0.
 */
final class ParticleSpawner extends IntervalTimer {
	private TitleSceneLoader window;
	
	ParticleSpawner(TitleSceneLoader window, float pInterval) {
		super(1.3f);
		this.window = window;
	}

	@Override
	public final void onFire() {
		if (RandomUtil.randomBetween(0, 1) == 0) {
			ParallelModifier bigModifier = new ParallelModifier(new RotateModifier(0.1f, 0, 10), 
					new RotateModifier(0.1f, 10, -10), 
					new RotateModifier(0.1f, -10, 10), 
					new RotateModifier(0.1f, 10, 0));
			window.titleScene.chestButton.registerEntityModifier(bigModifier);
		}
	}

}

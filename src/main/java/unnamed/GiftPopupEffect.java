/*
 * Title-scene timer bound to one target button. It also opens the "ItemWindow" layer later, after
 * ClaimGiftButton has set the result texts.
 */
package unnamed;

/**
 * Fires on a fixed 3 interval, ignoring pInterval, and shakes target when randomBetween(0, 1) returns
 * 0.
 */
final class GiftPopupEffect extends IntervalTimer {
	private TitleSceneLoader window;
	private final TouchButton target;
	
	GiftPopupEffect(TitleSceneLoader window, float pInterval, TouchButton target) {
		super(3f);
		this.window = window;
		this.target = target;
	}

	@Override
	public final void onFire() {
		if (RandomUtil.randomBetween(0, 1) == 0) {
			ParallelModifier bigModifier = new ParallelModifier(new RotateModifier(0.1f, 0, 5), 
					new RotateModifier(0.1f, 5, -5), 
					new RotateModifier(0.1f, -5, 5), 
					new RotateModifier(0.1f, 5, 0));
			target.registerEntityModifier(bigModifier);
		}
		
		// The flag is cleared before the layer is shown, so each claim opens the window once, up
		// to 3 seconds after the click.
		if (window.titleScene.adVisible) {
			window.titleScene.adVisible = false;
			window.titleScene.showLayer("ItemWindow");
		}
	}

}

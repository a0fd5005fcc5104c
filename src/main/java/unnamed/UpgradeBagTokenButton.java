/*
 * Buys one more bag level with tokens: with fewer tokens than GameLimits.maxLevel it plays a fail
 * sound and shows the no-token message; otherwise it expands the bag by 1 and refreshes the stats,
 * bag label and upgrade window.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class UpgradeBagTokenButton extends TouchButton {
	private EnhanceScene screen;

	UpgradeBagTokenButton(EnhanceScene screen, Layer layer, float x, float y, ButtonTexture btntexture) {
		super(layer, 0f, 0f, btntexture);
		this.screen = screen;
	}

	@Override
	public final void onPress() {
		if (this.screen.bag.getToken() < GameLimits.maxLevel.get()) {
			this.screen.playSound("SeFail");
			this.screen.infoText.setText(this.screen
					.getString(R.string.noToken));
			this.screen.infoText.setVisible(true);
		} else {
			this.screen.playSound("SeBuy");
			this.screen.bag.expandBag(1, false);
			this.screen.refreshStats();
			this.screen.refreshBagLabel();
			EnhanceScene.refreshUpgradeBagWindow(this.screen);
		}
	}
}

/*
 * Button with fixed bounds (339, 430, 453 by 48) that opens the bag upgrade prompt: it writes the
 * prompt text, refreshes the upgrade window and shows the UpgradeBagWindow layer.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class UpgradeBagButton extends TouchButton {

	private CharSceneInit owner;

	UpgradeBagButton(final CharSceneInit parent, final BaseScene scene,
			float x, float y, float width, float height, final ButtonTexture texture) {
		super(scene, 339f, 430f, 453f, 48f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		// The figure shown after the upgrade_bag text is the bag's current gold, read again on
		// each click.
		this.owner.scene.playSound("SeClick");
		// Builds a two-line prompt, gold price first, then the token option using
		// GameLimits.maxLevel as the count.
		this.owner.scene.upgradeBagText.setText(this.owner.scene
				.getString(R.string.upgrade_bag)
				+ " "
				+ this.owner.scene.bag.getGold()
				+ " "
				+ this.owner.scene.getString(R.string.gold)
				+ "\n"
				+ this.owner.scene.getString(R.string.or)
				+ " "
				+ GameLimits.maxLevel
				+ " "
				+ this.owner.scene.getString(R.string.token));
		EnhanceScene.refreshUpgradeBagWindow(this.owner.scene);
		this.owner.scene.showLayer("UpgradeBagWindow");
	}

}

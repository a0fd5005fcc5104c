/*
 * Runs on the update thread after a CreateCharButton click. It records the unlock index and slot
 * in the scene, then either opens the unlock warning or goes to character creation.
 */
package unnamed;

final class CreateCharTask implements Runnable {
	private CreateCharButton button;
	private final int slot;
	private final String charType;

	CreateCharTask(CreateCharButton button, int slot, String charType) {
		this.button = button;
		this.slot = slot;
		this.charType = charType;
	}

	@Override
	public final void run() {
		this.button.scene.playSound("SeClick");
		this.button.scene.selectedIndex = this.button.unlockType;
		// PurchaseCharButton later uses hoverIndex as the x position of the create button it
		// places after a deletion.
		this.button.scene.hoverIndex = this.slot;
		// Index 1 while locked shows the gold price text, and index 2 while locked shows the token
		// price text; any other index, or an unlocked slot, goes straight to NewCharScene.
		if (this.button.scene.selectedIndex == 1
				&& this.button.scene.lockIcon1.isVisible()) {
			this.button.scene.goldText
					.setText(this.button.scene.getString(com.welmelor.bigRpg.R.string.delete_unlock1)
							+ this.button.scene.playerData.getGold());
			this.button.scene.showLayer("CharSelectWarningWindow");
		} else if (this.button.scene.selectedIndex == 2
				&& this.button.scene.lockIcon2.isVisible()) {
			this.button.scene.goldText
					.setText(this.button.scene.getString(com.welmelor.bigRpg.R.string.delete_unlock2)
							+ this.button.scene.playerData.getToken());
			this.button.scene.showLayer("CharSelectWarningWindow");
		} else {
			((CharCreateScene) this.button.scene.getScene("NewCharScene"))
					.setHeroType(this.charType);
			this.button.scene.switchScene("NewCharScene");
		}
	}
}

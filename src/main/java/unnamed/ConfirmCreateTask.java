/*
 * Runs on the update thread when a create button in an emptied slot is clicked. It either opens
 * the unlock warning for a locked slot or starts character creation with the hero key.
 */
package unnamed;

final class ConfirmCreateTask implements Runnable {
	private ConfirmCreateButton button;
	private final String type;

	ConfirmCreateTask(ConfirmCreateButton button, String type) {
		this.button = button;
		this.type = type;
	}

	@Override
	public final void run() {
		this.button.parent.scene.playSound("SeClick");
		// The button's own slot (hero key h1 to h3 is slot 0 to 2), as the unlock window reads it.
		this.button.parent.scene.selectedIndex = this.type.charAt(1) - '1';
		// For h2 the index is 1; if lockIcon1 is still visible, the warning window shows the
		// unlock text followed by the player's current gold.
		if (this.button.parent.scene.selectedIndex == 1
				&& this.button.parent.scene.lockIcon1.isVisible()) {
			this.button.parent.scene.goldText.setText(
					this.button.parent.scene.getString(com.welmelor.bigRpg.R.string.delete_unlock1)
							+ this.button.parent.scene.playerData.getGold());
			this.button.parent.scene.showLayer("CharSelectWarningWindow");
		} else if (this.button.parent.scene.selectedIndex == 2
				&& this.button.parent.scene.lockIcon2.isVisible()) {
			this.button.parent.scene.goldText.setText(
					this.button.parent.scene.getString(com.welmelor.bigRpg.R.string.delete_unlock2)
							+ this.button.parent.scene.playerData.getToken());
			this.button.parent.scene.showLayer("CharSelectWarningWindow");
		} else {
			((CharCreateScene) this.button.parent.scene.getScene("NewCharScene"))
					.setHeroType(this.type);
			// The hero type is handed to NewCharScene before the switch, so that scene opens with
			// this type.
			this.button.parent.scene.switchScene("NewCharScene");
		}
	}
}

/*
 * Opens the warning window for deleting a character. It records the warning type as the scene's
 * selectedIndex and the slot as hoverIndex, and PurchaseCharButton then reads both.
 */
package unnamed;

final class DeleteCharButton extends TouchButton {
	private CharSelectScene scene;
	private final int slotIndex;
	private int warnType;

	DeleteCharButton(CharSelectScene scene, BaseScene parentScene, float x, float y,
			ButtonTexture texture, int warnType, int slotIndex) {
		super(parentScene, 200.0F, 0.0F, texture);
		this.scene = scene;
		this.slotIndex = slotIndex;
		this.warnType = warnType;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.selectedIndex = this.warnType;
		// Type 0 gets the delete_warning2 text; every other type gets delete_warning.
		if (this.scene.selectedIndex == 0) {
			this.scene.goldText.setText(this.scene.getString(com.welmelor.bigRpg.R.string.delete_warning2));
		} else {
			this.scene.goldText.setText(this.scene.getString(com.welmelor.bigRpg.R.string.delete_warning));
		}

		this.scene.hoverIndex = this.slotIndex;
		this.scene.showLayer("CharSelectWarningWindow");
	}
}

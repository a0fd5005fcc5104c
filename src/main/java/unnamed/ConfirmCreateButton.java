/*
 * Create button that PurchaseCharButton places in an emptied slot. A click queues
 * ConfirmCreateTask on the update thread with the hero key the button was built with.
 */
package unnamed;

final class ConfirmCreateButton extends TouchButton {
	PurchaseCharButton parent;
	private final String type;

	ConfirmCreateButton(PurchaseCharButton parent, BaseScene parentScene, float x, float y,
			ButtonTexture texture, String type) {
		super(parentScene, x, 75.0F, texture);
		this.parent = parent;
		this.type = type;
	}

	@Override
	public final void onClick() {
		this.parent.scene.activity.runOnUpdateThread(new ConfirmCreateTask(this, this.type));
	}
}

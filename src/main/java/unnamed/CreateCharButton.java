/*
 * Button for creating a character in a slot. It stores the slot, the character type and the unlock
 * index, and a click queues CreateCharTask on the update thread.
 */
package unnamed;

final class CreateCharButton extends TouchButton {
	CharSelectScene scene;
	private final int slot;
	private final String charType;
	int unlockType;

	CreateCharButton(CharSelectScene scene, BaseScene parentScene, float x, float y,
			ButtonTexture texture, int unlockType, int slot, String charType) {
		super(parentScene, x, y, texture);
		this.scene = scene;
		this.slot = slot;
		this.charType = charType;
		this.unlockType = unlockType;
	}

	@Override
	public final void onClick() {
		this.scene.activity.runOnUpdateThread(new CreateCharTask(this, this.slot, this.charType));
	}
}

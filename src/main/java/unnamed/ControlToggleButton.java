/*
 * Toggles between two control modes stored as the "Ctrl" boolean in the Config save file; tile 1
 * means joystick mode and tile 0 the other mode.
 */
package unnamed;

final class ControlToggleButton extends TouchArea {

	private GameScene owner;

	ControlToggleButton(final GameScene parent, final Layer layer, float x,
			float y, final SelectTexture texture) {
		super(layer, 740f, 80f, texture);
		this.owner = parent;
		// Calling onClick here syncs the tile and owner's joystickMode with the saved setting.
		onClick();
	}

	@Override
	public final void onClick() {
		SaveFile save = SaveManager.getInstance().getFile("Config");
		this.owner.joystickMode = save.getBoolean("Ctrl");
		if (this.owner.joystickMode) {
			this.setTileIndex(1);
			GameScene.setJoystickMode(this.owner, true);
		} else {
			this.setTileIndex(0);
			GameScene.setJoystickMode(this.owner, false);
		}
	}

	@Override
	public final void onPress() {
		this.owner.playSound("SeClick");
		// Flips the mode, saves it straight away, then applies it the same way onClick does.
		this.owner.joystickMode = !this.owner.joystickMode;
		SaveFile save = SaveManager.getInstance().getFile("Config");
		save.putBoolean("Ctrl", this.owner.joystickMode);
		save.save();
		if (this.owner.joystickMode) {
			this.setTileIndex(1);
			GameScene.setJoystickMode(this.owner, true);
		} else {
			this.setTileIndex(0);
			GameScene.setJoystickMode(this.owner, false);
		}
	}

}

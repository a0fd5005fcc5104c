/*
 * Audio on/off toggle fixed at (740, 10): tile 0 means audio is on and tile 1 means it is off.
 */
package unnamed;

final class SoundToggleButton extends TouchArea {

	private boolean toggled;
	private GameScene owner;

	SoundToggleButton(final GameScene parent, final Layer layer, float x,
			float y, final SelectTexture texture) {
		super(layer, 740f, 10f, texture);
		this.owner = parent;
		// Syncs toggled and the tile with owner's current audio setting.
		onClick();
	}

	@Override
	public final void onClick() {
		this.toggled = this.owner.isAudioEnabled();
		if (this.toggled)
			this.setTileIndex(0);
		else
			this.setTileIndex(1);
	}

	@Override
	public final void onPress() {
		this.toggled = !this.toggled;
		this.owner.setAudioEnabled(toggled);
		if (this.toggled)
			this.setTileIndex(0);
		else
			this.setTileIndex(1);
		// The click sound plays only after the new setting is applied.
		this.owner.playSound("SeClick");
	}

}

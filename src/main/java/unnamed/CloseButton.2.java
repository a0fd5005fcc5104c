package unnamed;

final class CloseButton extends Button {

	private HireScene scene;

	CloseButton(HireScene script, MenuLayer layer, float x, float y, Region texture) {
		super(layer, 0, 0, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		// Plays the click sound and closes the layer without changing shop state.
		scene.hideLayer();
	}
}

package unnamed;

final class ConfirmButton extends Button {

	private HireScene scene;

	ConfirmButton(HireScene script, MenuLayer layer, float x, float y, Region texture) {
		super(layer, 350, 7, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		// The noGoldLabel message is hidden together with the layer.
		scene.noGoldLabel.setVisible(false);
		scene.hideLayer();
	}
}

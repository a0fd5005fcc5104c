package unnamed;

final class ResetButton extends Button {

	private HireScene scene;

	ResetButton(HireScene script, MenuLayer layer, float x, float y, Region texture) {
		super(layer, 280, 10, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		// With loaded false, ActionButton sells directly instead of opening SellWindow.
		scene.loaded = false;
		scene.hideLayer();
	}
}

package unnamed;

final class HideOptionButton extends TouchButton {

	private GameScene owner;

	HideOptionButton(final GameScene parent, final Layer layer, float x,
			float y, final ButtonTexture texture) {
		super(layer, -15f, 40f, texture);
		this.owner = parent;
	}

	@Override
	public final void onPress() {
		this.owner.playSound("SeClick");
		this.owner.setAdVisible(false);
		// optionsHidden records the state so it matches the hidden ad.
		this.owner.optionsHidden = true;
	}

}

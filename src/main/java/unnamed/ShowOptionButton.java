package unnamed;

final class ShowOptionButton extends TouchButton {

	private GameScene owner;

	ShowOptionButton(final GameScene parent, final Layer layer, float x,
			float y, final ButtonTexture texture) {
		super(layer, 100f, 40f, texture);
		this.owner = parent;
	}

	@Override
	public final void onPress() {
		this.owner.playSound("SeClick");
		this.owner.setAdVisible(true);
		// optionsHidden records the state so it matches the shown ad.
		this.owner.optionsHidden = false;
	}

}

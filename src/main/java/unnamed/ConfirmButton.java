/*
 * Button fixed at (270, 7) on the layer; a click plays the click sound, hides the layer and hides
 * the panel.
 */
package unnamed;

final class ConfirmButton extends TouchButton {

	private EnhanceScene owner;

	ConfirmButton(final EnhanceScene parent, final Layer layer, float x,
			float y, final ButtonTexture texture) {
		super(layer, 270f, 7f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.playSound("SeClick");
		this.owner.hideLayer();
		this.owner.setPanelVisible(false);
	}

}

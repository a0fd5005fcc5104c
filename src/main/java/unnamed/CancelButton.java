/*
 * Closes the open window without acting: it refreshes the list, hides the layer and the ad, and
 * hides the class warning text that the item window may have shown.
 */
package unnamed;

final class CancelButton extends TouchButton {
	private EnhanceScene screen;

	CancelButton(EnhanceScene screen, Layer layer, float x, float y, ButtonTexture btntexture) {
		super(layer, 320f, 7f, btntexture);
		this.screen = screen;
	}

	@Override
	public final void onPress() {
		this.screen.playSound("SeClick");
		this.screen.refreshItemList();
		this.screen.hideLayer();
		this.screen.setAdVisible(false);
		this.screen.accessoryNameText.setVisible(false);
	}
}

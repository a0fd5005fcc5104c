/*
 * Button at 250, 115 that plays a click and asks the screen for a refresh through scheduleRefresh.
 */
package unnamed;

final class ShowSkillButton extends TouchButton {
	private EnhanceScene screen;

	ShowSkillButton(EnhanceScene screen, Layer layer, float x, float y, ButtonTexture btntexture) {
		super(layer, 250f, 115f, btntexture);
		this.screen = screen;
	}

	@Override
	public final void onPress() {
		this.screen.playSound("SeClick");
		this.screen.scheduleRefresh();
	}
}

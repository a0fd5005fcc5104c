package unnamed;

final class PageButton0 extends TouchButton {

	private CharSceneInit owner;

	PageButton0(final CharSceneInit parent, final BaseScene scene,
			float x, float y, final ButtonTexture texture) {
		super(scene, 458f, 9f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.scene.playSound("SeClick");
		// Jumps straight to page 0 rather than stepping from the current page.
		EnhanceScene.switchPage(this.owner.scene, 0);
	}

}

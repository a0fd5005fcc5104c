/*
 * Moves the shop back one page unless the scene is busy, then updates the page buttons and the
 * page number.
 */
package unnamed;

final class ScrollDownButton extends TouchButton {

	private ShopScene scene;

	ScrollDownButton(ShopScene script, BaseScene layer, float x, float y, ButtonTexture texture) {
		super(layer, 750, 94, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		if (scene.busy)
			return;

		scene.playSound("SeClick");
		scene.refreshItems();
		--scene.pageIndex;

		// Clamps at the first page, so page 0 stays 0.
		if (scene.pageIndex < 0)
			scene.pageIndex = 0;

		scene.updatePageButtons();
		scene.showPageNumber(scene.pageIndex);
	}
}

package unnamed;

final class ScrollDownButton extends Button {

	private HireScene scene;

	ScrollDownButton(HireScene script, BaseScene layer, float x, float y, Region texture) {
		super(layer, 750, 94, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		if (scene.busy)
			return;

		scene.playSound("SeClick");
		// refreshItems runs before the page changes.
		scene.refreshItems();
		--scene.pageIndex;

		// The page is clamped so it never goes below 0.
		if (scene.pageIndex < 0)
			scene.pageIndex = 0;

		scene.updatePageButtons();
		HireScene.showPageNumber(scene, scene.pageIndex);
	}
}

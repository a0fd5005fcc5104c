/*
 * Shop tab button for tab 3. While the scene is not busy, a click plays a sound, resets the gold
 * indicator, leaves this tab as the only one on tile 0, and moves the scene to page 0, then
 * redraws in order.
 */
package unnamed;

final class HireLevelButtonThree extends TouchArea {
    private ShopScene scene;

    HireLevelButtonThree(ShopScene scene, BaseScene baseScene, float x, float y, SelectTexture region) {
        super(baseScene, 330.0F, 50.0F, region);
        this.scene = scene;
    }

    @Override
    public final void onPress() {
        setTileIndex(0);
    }

    @Override
    public final void onClick() {
        if (!this.scene.busy) {
            this.scene.playSound("SeClick");
            this.scene.goldIndicator.setTileIndex(0);
            // Every tab is deselected first, so setting tile 0 on this button leaves it as the
            // only selected tab.
            for (int i = 0; i < 5; i++) {
                this.scene.tabs[i].setTileIndex(1);
            }
            setTileIndex(0);
            this.scene.tabIndex = 3;
            this.scene.pageIndex = 0;
            this.scene.refreshCurrency();
            this.scene.updatePageButtons();
            this.scene.refreshItems();
            this.scene.showPageNumber(this.scene.pageIndex);
        }
    }
}

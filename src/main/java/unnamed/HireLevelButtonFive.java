/*
 * Shop tab button. While the shop scene is not busy, a click plays a sound, resets the gold
 * indicator, marks this tab as the only selected tab, and moves the scene to tab 2, page 0, then
 * redraws in order.
 */
package unnamed;

final class HireLevelButtonFive extends TouchArea {
    private ShopScene scene;

    HireLevelButtonFive(ShopScene scene, BaseScene baseScene, float x, float y, SelectTexture region) {
        super(baseScene, 576.0F, 50.0F, region);
        this.scene = scene;
    }

    @Override
    public final void onPress() {
        setTileIndex(1);
    }

    @Override
    public final void onClick() {
        if (!this.scene.busy) {
            this.scene.playSound("SeClick");
            this.scene.goldIndicator.setTileIndex(0);
            // All five tabs go to tile 1 first, so only this button ends on tile 0, the selected
            // look.
            for (int i = 0; i < 5; i++) {
                this.scene.tabs[i].setTileIndex(1);
            }
            setTileIndex(0);
            this.scene.tabIndex = 2;
            // The page resets before the refresh calls, so they draw the first page of the new
            // tab.
            this.scene.pageIndex = 0;
            this.scene.refreshCurrency();
            this.scene.updatePageButtons();
            this.scene.refreshItems();
            this.scene.showPageNumber(this.scene.pageIndex);
        }
    }
}

package unnamed;

final class HireLevelButtonThree extends MenuButton {
    private HireScene scene;

    HireLevelButtonThree(HireScene scene, BaseScene baseScene, float x, float y, Region2 region) {
        super(baseScene, 330.0F, 50.0F, region);
        this.scene = scene;
    }

    @Override
    public final void onTouchDown() {
        setState(0);
    }

    @Override
    public final void onTouchUp() {
        if (!this.scene.busy) {
            this.scene.playSound("SeClick");
            this.scene.goldIndicator.setState(0);
            for (int i = 0; i < 5; i++) {
                this.scene.tabs[i].setState(1);
            }
            setState(0);
            this.scene.tabIndex = 3;
            this.scene.pageIndex = 0;
            HireScene.access$1000(this.scene);
            this.scene.updatePageButtons();
            this.scene.refreshItems();
            HireScene.access$700(this.scene, this.scene.pageIndex);
        }
    }
}

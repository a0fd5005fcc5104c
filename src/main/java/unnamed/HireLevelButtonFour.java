package unnamed;

import com.welmelor.bigRpg.R;

final class HireLevelButtonFour extends MenuButton {
    private HireScene scene;

    HireLevelButtonFour(HireScene scene, BaseScene baseScene, float x, float y, Region2 region) {
        super(baseScene, 658.0F, 50.0F, region);
        this.scene = scene;
    }

    @Override
    public final void onTouchDown() {
        setState(1);
    }

    @Override
    public final void onTouchUp() {
        if (!this.scene.busy) {
            this.scene.playSound("SeClick");
            if (this.scene.hasNetwork()) {
                WalletAccount account = this.scene.walletAccount;
                String wallet = null;
                if (account.session.isReady()) {
                    account.refresh();
                    wallet = account.prefs.getString("");
                }
                if (!wallet.equals("null")) {
                    this.scene.goldIndicator.setState(1);
                    for (int i = 0; i < 5; i++) {
                        this.scene.tabs[i].setState(1);
                    }
                    setState(0);
                    this.scene.tabIndex = 4;
                    this.scene.pageIndex = 0;
                    HireScene.access$1000(this.scene);
                    this.scene.updatePageButtons();
                    this.scene.refreshItems();
                    HireScene.access$700(this.scene, this.scene.pageIndex);
                    return;
                }
                this.scene.purchasing = true;
                HireScene.access$800(this.scene, this.scene.getString(R.string.downloadWallet));
            } else {
                HireScene.access$800(this.scene, this.scene.getString(R.string.noInternetConnection));
            }
        }
    }
}

/*
 * Shop tab button for tab 4. A click opens the tab only when the network is available and the
 * account storage holds a value other than "null". If the value is "null", the scene is flagged as
 * purchasing and a download-wallet warning appears. With no network, a no-internet warning appears
 * instead.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class HireLevelButtonFour extends TouchArea {
    private ShopScene scene;

    HireLevelButtonFour(ShopScene scene, BaseScene baseScene, float x, float y, SelectTexture region) {
        super(baseScene, 658.0F, 50.0F, region);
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
            if (this.scene.isNetworkAvailable()) {
                YoAccount account = this.scene.yoAccount;
                // The value stays "null" when the client is not connected, so a disconnected
                // account always gets the download-wallet warning.
                String wallet = "null";
                if (account.client.isConnected()) {
                    account.load();
                    wallet = account.storage.getString("");
                }
                if (!wallet.equals("null")) {
                    // This tab sets the gold indicator to tile 1, where the other tabs shown here
                    // set tile 0.
                    this.scene.goldIndicator.setTileIndex(1);
                    for (int i = 0; i < 5; i++) {
                        this.scene.tabs[i].setTileIndex(1);
                    }
                    setTileIndex(0);
                    this.scene.tabIndex = 4;
                    this.scene.pageIndex = 0;
                    this.scene.refreshCurrency();
                    this.scene.updatePageButtons();
                    this.scene.refreshItems();
                    this.scene.showPageNumber(this.scene.pageIndex);
                    return;
                }
                // The purchasing flag is set before the warning is shown, and only on the
                // no-wallet path.
                this.scene.purchasing = true;
                this.scene.showWarning(this.scene.getString(R.string.downloadWallet));
            } else {
                this.scene.showWarning(this.scene.getString(R.string.noInternetConnection));
            }
        }
    }
}

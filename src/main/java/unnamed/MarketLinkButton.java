/*
 * Button on a ShopScene layer: if a purchase is pending it clears purchasing and opens a market
 * details page with an ACTION_VIEW intent, then hides the current layer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class MarketLinkButton extends TouchButton {

	private ShopScene scene;

	MarketLinkButton(ShopScene scene, Layer layer, float x, float y, ButtonTexture tex) {
		super(layer, 0, 0, tex);
		this.scene = scene;
	}

	@Override
	public final void onClick() {

		scene.playSound("SeClick");

		if (scene.purchasing) {

			scene.purchasing = false;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.wallet"));
			scene.activity.startActivity(intent);
		}

		scene.hideLayer();

	}

}

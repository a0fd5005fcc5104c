/*
 * Handles the reply to ActionButton's tab 4 request. "false" shows the not-enough warning, while a
 * numeric reply becomes the new gold and adds the product's amount as tokens before the inventory
 * is saved.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class PurchaseCallback implements InputCallback {
	private ActionButton button;
	private final ShopProduct product;

	PurchaseCallback(ActionButton actionButton, ShopProduct shopProduct) {
		this.button = actionButton;
		this.product = shopProduct;
	}

	@Override
	public final void onInput(String input) {

		if (input.equals("false")) {

			button.scene.showWarning(button.scene.getString(R.string.notEnoughYoCash));
		} else {

			try {

				// A non-numeric reply throws here before gold changes and ends in the
				// transactionFail warning.
				int newValue = Integer.valueOf(input);
				button.scene.playSound("SeBuy");
				button.scene.gold.set(newValue);
				button.scene.inventory.addToken(product.amount.get());
				button.scene.inventory.save();
				button.scene.refreshCurrency();
				button.scene.warningText.setText(button.scene.getString(R.string.transactionComplete));
			} catch (Exception e) {

				button.scene.showWarning(button.scene.getString(R.string.transactionFail));
			}
		}
	}
}

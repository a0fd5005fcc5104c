package unnamed;

/**
 * ActionButton checks price against gold before a request, and PurchaseCallback passes amount to
 * spendYoCash.
 */
final class ShopProduct {

	// Instance fields
	Counter price;
	Counter amount;
	private boolean soldOut;
	String title;

	// Constructor
	public ShopProduct(HireScene script, Counter price, Counter amount, String title) {

		this.price = new Counter();
		this.amount = new Counter();
		this.soldOut = false;

		this.price.setValue(price);
		this.amount.setValue(amount);
		this.title = title;
	}
}

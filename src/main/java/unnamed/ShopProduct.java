package unnamed;

/**
 * ActionButton checks price against gold before a request, and PurchaseCallback passes amount to
 * addToken.
 */
final class ShopProduct {

	// Instance fields
	MutableInt price;
	MutableInt amount;
	private boolean soldOut;
	String title;

	// Constructor
	public ShopProduct(ShopScene script, MutableInt price, MutableInt amount, String title) {

		this.price = new MutableInt();
		this.amount = new MutableInt();
		this.soldOut = false;

		this.price.set(price);
		this.amount.set(amount);
		this.title = title;
	}
}

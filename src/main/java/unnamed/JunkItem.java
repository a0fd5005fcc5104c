/*
 * Bag item that is never sellable and keeps the base type 6; its description shows the price
 * divided by GameLimits.maxUpgrade.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class JunkItem extends BagItem {
	public JunkItem(String i, String n, MutableInt p, String t) {
		super(i, n, p, t, false);
	}
	
	@Override
	public final String getDescription() {
		// Integer division: a price of 505 with maxUpgrade 10 shows 50, and a maxUpgrade of 0
		// throws ArithmeticException.
		int p = price.get() / GameLimits.maxUpgrade.get();
		return description = YoActivity.getInstance().
			getResString(R.string.bagDesc_JunkPrice) + " " + p;
	}	
}

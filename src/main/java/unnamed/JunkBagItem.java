/*
 * Stackable bag entry for junk whose description shows price divided by GameLimits.maxUpgrade with
 * integer division, so 250 over 10 gives 25.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class JunkBagItem extends StackableItem {
	
		public JunkBagItem(BagItem base) {
			super(base, -1);
		}

		@Override
		public final String getDescription() {
			this.description = YoActivity.getInstance().getString(R.string.bagDesc_JunkPrice) + " " + (super.price.get() / GameLimits.maxUpgrade.get());
			return this.description;
		}
		
}

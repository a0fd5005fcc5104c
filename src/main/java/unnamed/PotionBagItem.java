/*
 * Wraps a catalog RecoverItem as a stackable bag entry with flat and percent healing, describing
 * whichever parts are above zero.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class PotionBagItem extends StackableItem {
		public int healAmount = 10;
		public int healPercent = 0;
		
		public PotionBagItem(BagItem base) {
			super(base, -1);
			RecoverItem ri = (RecoverItem)base;
			this.healAmount = ri.points.get();
			this.healPercent = ri.percent.get();
		}

		@Override
		public final String getDescription() {
			this.description = YoActivity.getInstance().getString(R.string.bagDesc_Recover);
			// With 20 percent and 50 points the text is the prefix, then 20 % +50, the point word
			// and HP; with both zero only the prefix and HP remain.
			if (this.healPercent > 0) {
				this.description += this.healPercent + " %";
			}
			if (this.healAmount > 0) {
				if (this.healPercent > 0) {
					this.description += " +";
				}
				this.description += this.healAmount + " " + YoActivity.getInstance().getString(R.string.point);
			}
			this.description += " HP";

			return this.description;
		}

}

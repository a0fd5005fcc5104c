/*
 * Wraps a catalog EnhanceItem as a stackable bag entry, copying its materials value into
 * successRate; the description is one string resource.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class EnhanceBagItem extends StackableItem {
	public int successRate = 0;
	public EnhanceBagItem(BagItem base) {
		super(base, -1);
		this.successRate = ((EnhanceItem)base).materials.get();
	}

	@Override
	public final String getDescription() {
		this.description = YoActivity.getInstance().getString(R.string.bagDesc_Enhance);
		return this.description;
	}
}

/*
 * Enhancement-material bag item with type code 5, carrying a materials count and a fixed
 * description string resource.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class EnhanceItem extends BagItem {
	public MutableInt materials = new MutableInt();
	
	public EnhanceItem(String i, String n, MutableInt m, MutableInt p, String t, boolean g) {
		super(i, n, p, t, g);
		materials.set(m);
		
		type = 5;
	}
	
	@Override
	public final String getDescription() {
		// Also stores the resource text in the inherited description field before returning it.
		return description = YoActivity.getInstance().
			getResString(R.string.bagDesc_Enhance);
	}
}

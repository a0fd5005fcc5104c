/*
 * Healing bag item with type code 4; its price comes from the v argument, and its description
 * shows a percentage, a flat point amount, or both.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class RecoverItem extends BagItem {

	public MutableInt points = new MutableInt();
	public MutableInt percent = new MutableInt();
	
	public RecoverItem(String i, String n, MutableInt p, MutableInt a, MutableInt v, String t, boolean g) {
		super(i, n, v, t, g);
		points.set(p);
		percent.set(a);
		
		type = 4;
	}
	
	@Override
	public final String getDescription() {
		description = YoActivity.getInstance().
			getResString(R.string.bagDesc_Recover);
		if (percent.get() > 0) {
			description += percent + " %";
		}
		if (points.get() > 0) {
			if (percent.get() > 0) {
				description += " +";
			}
			description += points + " " + YoActivity.getInstance().
				getResString(R.string.point); 
		}
		description += " HP";
		return description;
	}
}

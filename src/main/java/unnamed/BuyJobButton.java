/*
 * Completes a job change on click: it charges the fee, hides the layer and panel, shows the new
 * job name, applies the job and rebuilds the item list.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class BuyJobButton extends TouchButton {

	private EnhanceScene owner;

	BuyJobButton(final EnhanceScene parent, final Layer layer, float x, float y,
			final ButtonTexture texture) {
		super(layer, 195f, 110f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.playSound("SeBuy");
		// The fee is charged by adding its negative to the bag's gold.
		this.owner.bag.addGold(-this.owner.getJobChangeFee());
		this.owner.refreshStats();
		this.owner.hideLayer();
		EnhanceScene scene = this.owner;
		int jobIndex = this.owner.jobIndex;
		String jobName = null;
		// Only indices 0 to 2 have a name; any other jobIndex leaves jobName null.
		switch (jobIndex) {
		case 0:
			jobName = scene.getString(R.string.job_warrior);
			break;
		case 1:
			jobName = scene.getString(R.string.job_archer);
			break;
		case 2:
			jobName = scene.getString(R.string.job_magician);
			break;
		}
		scene.levelText.setText(jobName);
		this.owner.setPanelVisible(false);
		this.owner.character.setJob(jobIndex);
		this.owner.refreshWeaponStat();
		// The weapon list is reloaded only while tab 0 is showing, and its page goes back to 0
		// before refreshItemList runs.
		if (this.owner.tabIndex == 0) {
			this.owner.slotOneItems = this.owner.bag.getWeapons(true);
			this.owner.pageIndex = 0;
		}
		this.owner.refreshItemList();
	}

}

package unnamed;

import com.welmelor.bigRpg.R;

/**
 * Fills and opens the item window for one item: it swaps the icon sprite, writes the bonus and
 * durability lines, warns when a weapon does not suit the character's job, shows the name with its
 * use count, and sets the action label and screen.equipMode. Durability and the class check are
 * read from screen.selectedItem, so the caller must set selectedItem and isSlotOne to match
 * itemInfo before this runs.
 */
final class ItemInfoUpdater implements Runnable {

	private EnhanceScene screen;
	private final ConsumableItem itemInfo;
	/**
	 * True when opened from the item list to equip; false when opened from an equipped slot.
	 */
	private final boolean equip;

	ItemInfoUpdater(EnhanceScene screen, ConsumableItem itemInfo, boolean equip) {
		this.screen = screen;
		this.itemInfo = itemInfo;
		this.equip = equip;
	}

	@Override
	public final void run() {
		// replace the item icon
		this.screen.armorSprite.detachChild(this.screen.accessorySprite);
		this.screen.accessorySprite = new Sprite(20f, 20f, this.screen
				.getTexture(this.itemInfo.code));
		this.screen.armorSprite.attachChild(this.screen.accessorySprite);

		// basic stat
		this.screen.weaponNameText.setText(this.screen
				.getString(R.string.attribute)
				+ ": "
				+ this.itemInfo.getEffectiveBonus());
		String cD = Integer.toString(this.screen.selectedItem
				.getDurability());
		String mAXCD = Integer.toString(this.screen.selectedItem
				.getMaxDurability());
		this.screen.armorNameText.setText(this.screen.getString(R.string.durability) + ": " + cD + " / "
				+ mAXCD);

		// check if character fit the item
		if (this.screen.isSlotOne) {
			// Weapon level maps to the job it suits: level 1 to job 0, 2 to 1, 3 to 2, and jobs 0,
			// 1 and 2 are named warrior, archer and magician. The warning names the character's
			// own job, e.g. a level 2 weapon with job 0 puts the warrior name between the two
			// warning strings.
			switch (((Equipment) this.screen.selectedItem).level) {
			case 1:
				if (this.screen.character.getJob() != 0) {
					String jobName = "";
					switch (this.screen.character.getJob()) {
					case 1:
						jobName = this.screen.getString(R.string.job_archer);
						break;
					case 2:
						jobName = this.screen.getString(R.string.job_magician);
						break;
					default:
						break;
					}

					// show a warning of not fit
					this.screen.accessoryNameText.setVisible(true);
					this.screen.accessoryNameText.setText(this.screen
							.getString(R.string.warning_notFitClass1)
							+ " "
							+ jobName
							+ " "
							+ this.screen
									.getString(R.string.warning_notFitClass2));
				} else {
					// Hidden when the job fits so a warning left from an earlier item does not
					// stay on screen.
					this.screen.accessoryNameText.setVisible(false);
				}
				break;
			case 2:
				if (this.screen.character.getJob() != 1) {
					String jobName = "";
					switch (this.screen.character.getJob()) {
					case 0:
						jobName = this.screen.getString(R.string.job_warrior);
						break;
					case 2:
						jobName = this.screen.getString(R.string.job_magician);
						break;
					default:
						break;
					}

					// show a warning of not fit
					this.screen.accessoryNameText.setVisible(true);
					this.screen.accessoryNameText.setText(this.screen
							.getString(R.string.warning_notFitClass1)
							+ " "
							+ jobName
							+ " "
							+ this.screen
									.getString(R.string.warning_notFitClass2));
				} else {
					this.screen.accessoryNameText.setVisible(false);
				}
				break;
			case 3:
				if (this.screen.character.getJob() != 2) {
					String jobName = "";
					switch (this.screen.character.getJob()) {
					case 0:
						jobName = this.screen.getString(R.string.job_warrior);
						break;
					case 1:
						jobName = this.screen.getString(R.string.job_archer);
						break;
					default:
						break;
					}

					// show a warning of not fit
					this.screen.accessoryNameText.setVisible(true);
					this.screen.accessoryNameText.setText(this.screen
							.getString(R.string.warning_notFitClass1)
							+ " "
							+ jobName
							+ " "
							+ this.screen
									.getString(R.string.warning_notFitClass2));
				} else {
					this.screen.accessoryNameText.setVisible(false);
				}
				break;
			default:
				break;
			}
		}

		// detailed stat
		if (this.itemInfo.getUseCount() > 0) {
			this.screen.weaponStatText.setText(this.itemInfo.name + " +"
					+ this.itemInfo.getUseCount());
		} else {
			this.screen.weaponStatText.setText(this.itemInfo.name);
		}
		this.screen.armorStatText.setText(this.itemInfo.imageName);

		// equipMode tells the action button to equip when true and unequip when false. The label
		// is then centered in equipButton.
		if (this.equip) {
			// Either label is centered afterwards from its own width, e.g. a 200-wide button and
			// an 80-wide label give x 60.
			this.screen.equipText.setText(screen
					.getString(R.string.btnText_Equip));
			this.screen.equipMode = true;
		} else {
			this.screen.equipText.setText(screen
					.getString(R.string.btnText_Unequip));
			this.screen.equipMode = false;
		}

		// center the button text
		this.screen.equipText.setPosition(
				(this.screen.equipButton.getWidth() - this.screen.equipText
						.getWidth()) / 2f,
				(this.screen.equipButton.getHeight() - this.screen.equipText
						.getHeight()) / 2f);

		// show the item window
		this.screen.showLayer("ItemWindow");
	}
}

/*
 * Runs on the update thread to fill a newly created character from a save. It sets type, job,
 * level, stats and exp, then equipment with its saved durability, then status from the id file,
 * before saving the character and returning to the title scene.
 */
package unnamed;

final class LoadCharacterTask implements Runnable {
	private ApplyAppearanceButton button;
	private final BattleUnit character;
	private final SaveFile data;
	private final String key;

	LoadCharacterTask(ApplyAppearanceButton button, BattleUnit character, SaveFile data, String key) {
		this.button = button;
		this.character = character;
		this.data = data;
		this.key = key;
	}

	@Override
	public final void run() {
		this.character.setCharType(this.data.getInt("exchar"));
		this.character.setJob(this.data.getInt("job"));
		this.character.setLevel(this.data.getInt("lv"));
		// Stats are recalculated after the level is set and before exp is restored.
		this.character.recalcStats();
		this.character.setExp(this.data.getInt("exp"));
		// The item table looks up each piece by its saved name; a null result skips the durability
		// update but is still passed to the equip call below.
		Equipment weapon = this.button.scene.itemTable.getItem(this.data.getString("wep"));
		if (weapon != null) {
			weapon.setDurability(this.data.getInt("dwep"));
		}

		ArmorBagItem armor = this.button.scene.itemTable.getCommonItem(this.data.getString("armor"));
		if (armor != null) {
			armor.setDurability(this.data.getInt("darmor"));
		}

		AccBagItem accessory = this.button.scene.itemTable.getRareItem(this.data.getString("acc"));
		if (accessory != null) {
			accessory.setDurability(this.data.getInt("dacc"));
		}

		this.character.equipWeapon(weapon);
		this.character.equipArmor(armor);
		this.character.setAccessory(accessory);
		SaveFile idFile = this.button.scene.bufferManager.getFile("id");
		this.character.setStatus(idFile.getString(this.key));
		GameData.getInstance().saveCharacter(this.data);
		this.button.scene.switchScene("TitleScene");
	}
}

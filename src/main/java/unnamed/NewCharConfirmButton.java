/*
 * Writes the new character on click. The name goes into the shared "id" file under the hero slot
 * key, and the hero's own save file gets its slot key, weapon, look, job and starting stats. Both
 * files are saved before returning to CharSelectScene.
 */
package unnamed;

final class NewCharConfirmButton extends TouchButton {
	private CharCreateScene scene;

	NewCharConfirmButton(final CharCreateScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture) {
		super(baseScene, 40.0f, 400.0f, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		final SaveFile idFile = this.scene.bufferManager.getFile("id");
		// heroType 1 to 3 selects key "h1" to "h3". The stored name is nameLabel's text, which the
		// input listener keeps equal to displayName.
		switch (this.scene.heroType) {
		case 1: {
			idFile.putString("h1", this.scene.nameLabel.text);
			this.scene.saveData.putString("name", "h1");
			break;
		}
		case 2: {
			idFile.putString("h2", this.scene.nameLabel.text);
			this.scene.saveData.putString("name", "h2");
			break;
		}
		case 3: {
			idFile.putString("h3", this.scene.nameLabel.text);
			this.scene.saveData.putString("name", "h3");
			break;
		}
		}
		switch (this.scene.jobIndex) {
		case 0: {
			this.scene.saveData.putString("wep", "s1");
			break;
		}
		case 1: {
			this.scene.saveData.putString("wep", "b1");
			break;
		}
		case 2: {
			this.scene.saveData.putString("wep", "t1");
			break;
		}
		}
		// The weapon is looked up from the "wep" value just written, so the job switch above must
		// run first. Its bonus is added to attack, and its max durability is stored as "dwep".
		final ConsumableItem weapon = ItemCatalog.getInstance().getItem(this.scene.saveData.getString("wep"));
		this.scene.saveData.putInt("lv", 1);
		// Color and eye are stored as strings, for example "3", while job is stored as an int.
		this.scene.saveData.putString("color", Integer.toString(this.scene.colorIndex));
		this.scene.saveData.putString("eye", Integer.toString(this.scene.eyeIndex));
		this.scene.saveData.putInt("hp", ShopPrices.basePrice.get());
		this.scene.saveData.putInt("atk", ShopPrices.towerPrice.get() + weapon.getEffectiveBonus());
		this.scene.saveData.putInt("def", ShopPrices.upgradePrice.get());
		this.scene.saveData.putInt("job", this.scene.jobIndex);
		this.scene.saveData.putInt("dwep", weapon.getMaxDurability());
		idFile.save();
		this.scene.saveData.save();
		this.scene.switchScene("CharSelectScene");
	}
}

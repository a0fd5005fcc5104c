/*
 * Fills the hire window from the selected row, scene.nextPageRow. It sets the three equipment
 * labels, the stat labels, a layered character figure, the job icon and the title. Each equipment
 * field is a string in the form name+enhance. The literal "null" hides that label, and an enhance
 * of "0" is left off. The figure is rebuilt on every run. Last, the confirm button listens only
 * when three things hold: the party has fewer than 10 units, gold covers the cost, and the row's
 * title is not already in entries.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class CharInfoRefresher implements Runnable {

	private TitleSceneMain scene;

	CharInfoRefresher(TitleSceneMain c) {
		scene = c;
	}

	@Override
	public final void run() {
		// The previous figure is detached so repeated runs don't stack figures in the window;
		// figure is null before the first run.
		if (scene.figure != null) {
			scene.figure.detachSelf();
		}
		// Example: "abc+3" splits into ["abc", "3"] and shows the found item's name plus " +3";
		// "abc+0" and plain "abc" show just the name.
		String[] splitString = scene.nextPageRow.getCondType().split("\\+");
		String itemName = splitString[0];
		if (!itemName.equals("null")) {
			String condType = scene.rankingStore.findItem(itemName).name;
			if (splitString.length > 1) {
				String enhance = splitString[1];
				if (!enhance.equals("0")) {
					condType = condType + " +" + enhance;
				}
			}
			scene.hireButtonEight.setText(condType);
			scene.hireButtonEight.setVisible(true);
		} else {
			scene.hireButtonEight.setVisible(false);
		}

		splitString = scene.nextPageRow.getCondTarget().split("\\+");
		itemName = splitString[0];
		if (!itemName.equals("null")) {
			String condType = scene.rankingStore.findItem(itemName).name;
			if (splitString.length > 1) {
				String enhance = splitString[1];
				if (!enhance.equals("0")) {
					condType = condType + " +" + enhance;
				}
			}
			scene.hireButtonNine.setText(condType);
			scene.hireButtonNine.setVisible(true);
		} else {
			scene.hireButtonNine.setVisible(false);
		}

		splitString = scene.nextPageRow.getCondValue().split("\\+");
		itemName = splitString[0];
		if (!itemName.equals("null")) {
			String condType = scene.rankingStore.findItem(itemName).name;
			if (splitString.length > 1) {
				String enhance = splitString[1];
				if (!enhance.equals("0")) {
					condType = condType + " +" + enhance;
				}
			}
			scene.hireButtonTen.setText(condType);
			scene.hireButtonTen.setVisible(true);
		} else {
			scene.hireButtonTen.setVisible(false);
		}

		scene.hireButtonTwo.setText(scene.getString(R.string.char_Pt) + " : "
				+ scene.nextPageRow.getStock());
		String exString = "";
		if (scene.nextPageRow.getExtra() > 0) {
			exString = "Ex ";
		}
		scene.hireButtonThree.setText(scene.getString(R.string.char_Lv)+" : " + exString + scene.nextPageRow.getCount());
		scene.hireButtonSix.setText(scene.getString(R.string.char_Hp)+" : " + scene.nextPageRow.getIndex());
		scene.hireButtonFour.setText(scene.getString(R.string.char_Atk)+" : " + scene.nextPageRow.getSlotX());
		scene.hireButtonFive.setText(scene.getString(R.string.char_Def)+" : " + scene.nextPageRow.getSlotY());
		scene.hireButtonSeven.setText(scene.getString(R.string.char_Cost)+" : " + scene.nextPageRow.getProgress());
		// Sprites are attached in draw order: back hand, body, armor, front hand, eye; the weapon
		// comes last or rides on the front hand.
		scene.figure = new CharacterFigure(90, 120);
		scene.figureWindow.attachChild(scene.figure);

		String itemType = scene.nextPageRow.getItemType();
		Sprite sBody = new Sprite(26, 17, scene.getTexture("Hand"
				+ itemType));
		scene.figure.attachChild(sBody);
		Sprite mBody = new Sprite(0, 0, scene.getTexture("Body"
				+ itemType));
		scene.figure.attachChild(mBody);

		String condType = scene.nextPageRow.getCondTarget().split("\\+")[0];
		String equipmentImage = scene.rankingStore.getArmorIcon(condType);
		if (equipmentImage != null) {
			Sprite sEquipment = new Sprite(-15, -15, scene
					.getTexture(equipmentImage));
			scene.figure.attachChild(sEquipment);
		}
		Sprite rBody = new Sprite(-2, 17, scene.getTexture("Hand"
				+ itemType));
		scene.figure.attachChild(rBody);

		Sprite eye = new Sprite(0, 0, scene.getTexture("Eye"
				+ scene.nextPageRow.getItemName()));
		scene.figure.attachChild(eye);

		condType = scene.nextPageRow.getCondType().split("\\+")[0];
		String weaponImage = scene.rankingStore.getImageName(condType);
		if (weaponImage != null) {
			Sprite lWeapon = new Sprite(0, 0, scene
					.getTexture(weaponImage));
			// The first letter of the weapon key picks its anchor. With 's' it is a child of the
			// front hand (rBody), so it draws with that hand. With 'b' or 't' it sits on the
			// figure at (25, -20). Any other letter leaves the sprite unattached.
			switch (condType.charAt(0)) {
			case 's':
				lWeapon.setPosition(-35f, -40f);
				rBody.attachChild(lWeapon);
				break;
			case 'b':
				lWeapon.setPosition(25f, -20f);
				scene.figure.attachChild(lWeapon);
				break;
			case 't':
				lWeapon.setPosition(25f, -20f);
				scene.figure.attachChild(lWeapon);
				break;
			}
		}
		scene.hireWindowIcon.setTileIndex(scene.nextPageRow.getTier());
		scene.hireButtonOne.setText(scene.nextPageRow.getLabel());
		
		boolean listening = (scene.settings.getPartyCount() < 10);
		if (scene.characterStore.getGold() < scene.nextPageRow.getProgress()) {
			listening = false;
		}

		// Titles in entries include the party members added by HireSceneSetup and every earlier
		// hire, so a title can't be hired twice.
		for (String entry : scene.entries) {
			if (scene.nextPageRow.getTitle().equals(entry)) {
				listening = false;
				break;
			}
		}
		scene.confirmButton.setListening(listening);
	}

}

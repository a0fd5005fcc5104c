/*
 * Carries out a hire when the confirm button in the hire window is tapped. It marks the selected
 * row, adds its title to entries and builds a unit from the row's type, level, job and three
 * equipment keys. It also bumps the "h" mission counter, walks the unit in from offscreen, takes
 * the fee from gold and updates the gold label before closing the window.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class HireButton extends TouchButton {

	private TitleSceneMain scene;

	HireButton(TitleSceneMain c, Layer pScene, float pX, float pY,
			ButtonTexture pTextureRegion) {
		super(pScene, 13, 387, pTextureRegion);
		scene = c;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeBuy");
		scene.nextPageRow.setSelected(true);
		scene.entries.add(scene.nextPageRow.title);
		BattleUnit unit = scene.settings.createCharacter(scene.nextPageRow.itemType, scene.nextPageRow.itemName);
		unit.setLevel(scene.nextPageRow.count);
		unit.recalcStats();
		unit.job = scene.nextPageRow.tier;
		unit.autoBattle = true;
		unit.equipWeapon(scene.rankingStore.getItem(
				scene.nextPageRow.condType));
		unit.equipArmor(scene.rankingStore.getCommonItem(scene.nextPageRow.condTarget));
		unit.accessory = scene.rankingStore.getRareItem(scene.nextPageRow.condValue);
		unit.setCharType(scene.nextPageRow.extra);
		scene.missionKey.putInt("h", scene.missionKey.getInt("h") + 1);

		scene.sceneEntities.attachChild(unit);
		unit.setPosition(-100, 440f);
		// The target x is 860 minus 65 per party member. With a party count of 3 that is 665, and
		// from x -100 at 300 px/s the walk takes 765 / 300 = 2.55 s.
		float movex = (860 - (scene.settings.getPartyCount() * 65) - unit
				.getX());
		float movetime = (movex) / 300f;

		unit.resetForTurn();
		unit.name = scene.nextPageRow.title;

		unit.registerEntityModifier(new MoveXModifier(movetime, unit.getX(),
				(860 - (scene.settings.getPartyCount() * 65))));

		scene.characterStore.addGold(-scene.nextPageRow.progress
				.get());
		scene.mainGoldLabel.setText(scene.getString(R.string.gold) + " : " + scene.characterStore.getGold());
		scene.hideLayer();
	}

}

/*
 * Builds the hire screen on the title scene. It loads the screen's textures and attaches the
 * background, tab buttons, paging arrows, list rows, party units and player status labels. It also
 * builds two popup layers, one for hire details and one for notifications. Fields stored on scene,
 * such as rows, pageLabel, the hireButton labels, figureWindow, confirmButton and mainGoldLabel,
 * are what the button and refresher classes later read, so this run must come first. It ends by
 * resetting the page, generating the list and restoring or resetting the daily hire count kept in
 * rankKey.
 */
package unnamed;

import java.util.Calendar;

import com.welmelor.bigRpg.R;

final class HireSceneSetup implements Runnable {
	TitleSceneMain scene;

	HireSceneSetup(TitleSceneMain titleSceneMain) {
		scene = titleSceneMain;
	}

	@Override
	public final void run() {
		// 先將隊伍角色從場景移除
		for (int i = 0; i < scene.settings.getPartyCount(); i++) {
			// Each party unit is detached here and attached again near the end of the party loop
			// below, so it ends up under sceneEntities.
			scene.settings.getUnit(i).detachSelf();
		}
		// The names registered here are what getTexture and getTiledTexture look up below; other
		// names used later, such as Arrow, Back and JobIcon, are not added by this call.
		scene.loadTexturePack("hireSceneTexture.xml")
				.addRegion("BG", 4)
				.addTiledRegion("RandomTag", 3, 1, 2)
				.addRegion("HireBtn", 0)
				.addRegion("ListItem", 1)
				.addRegion("HireWindow", 2);

		// 建立背景
		Sprite bg = new Sprite(0, 0, scene.getTexture("BG"));
		scene.sceneEntities.attachChild(bg);

		// 顯示玩家職業圖示
		SelectSprite playerJobIcon = new SelectSprite(25, 120, scene.getTiledTexture("JobIcon"));
		scene.sceneEntities.attachChild(playerJobIcon);
		// The icon tile is the job of unit 0, so the party needs at least one unit here.
		playerJobIcon.setTileIndex(scene.settings.getUnit(0).getJob());

		// 初始化選項按鈕
		LabelButton mandomButtonLabel = new LabelButton(40, 15, "White20",
				scene.getString(R.string.bar_Random));
		LabelButton rankButtonLabel = new LabelButton(40, 8, "White20",
				scene.getString(R.string.bar_Rank));
		// Each tab gets its own label and the other tab's label, so a press can drop its own to y
		// 15 and lift the other to 8, which matches the random tab starting selected.
		scene.buttons[0] = new RandomButton(scene, scene, 378, 10, scene.getTiledTexture("RandomTag"),
				mandomButtonLabel, rankButtonLabel);
		scene.buttons[0].attachChild(mandomButtonLabel);
		mandomButtonLabel.setColor(0f, 0f, 0f);
		scene.buttons[1] = new RankButton(scene, scene, 562, 10, scene.getTiledTexture("RandomTag"),
				rankButtonLabel, mandomButtonLabel);
		scene.buttons[1].attachChild(rankButtonLabel);
		rankButtonLabel.setColor(0f, 0f, 0f);

		// 初始化PT
		TouchArea ptQuestButton = new PtQuestButton(scene, scene, 200, 10, scene
				.getTiledTexture("RandomTag"));
		// Tile 1 is the one both tab handlers give to inactive tabs.
		ptQuestButton.setTileIndex(1);
		scene.sceneEntities.attachChild(ptQuestButton);

		// PT任務按鈕文字
		LabelButton hireButtonLabel = new LabelButton(40, 8, "White20", scene.getString(R.string.ptMission));
		ptQuestButton.attachChild(hireButtonLabel);
		hireButtonLabel.setColor(0, 0, 0);

		// 掛上TouchArea
		scene.sceneEntities.attachChild(scene.buttons[0]);
		scene.sceneEntities.attachChild(scene.buttons[1]);

		// 加上向左頁面箭頭按鈕
		scene.prevArrow = new PrevArrowButton(scene, scene, 715, 110, scene.getTexture("Arrow"));
		scene.sceneEntities.attachChild(scene.prevArrow);

		// 加上向右頁面箭頭按鈕
		scene.nextArrow = new NextArrowButton(scene, scene, 715, 325, scene.getTexture("Arrow")
				.deepCopy());
		// 反轉箭頭
		scene.nextArrow.setFlippedVertical(true);
		scene.sceneEntities.attachChild(scene.nextArrow);

		// 顯示頁數的標籤
		scene.pageLabel = new LabelButton(725, 260, "White30", "1", 2);
		scene.pageLabel.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.pageLabel);

		// 初始化清單
		for (int i = 0; i < scene.rows.length; i++) {
			// Rows are stacked 50 px apart from y 135, so row 2 sits at y 235; each starts with -1
			// and empty values until the list data fills it.
			scene.rows[i] = new MissionSlot(scene, scene, 230, 135 + (i * 50), scene.getTexture("ListItem"));
			scene.rows[i].setValues(-1, "", -1, -1);
			scene.rows[i].setSelected(false);
			scene.sceneEntities.attachChild(scene.rows[i]);
		}

		// PT文字標籤
		LabelButton hireButtonLabelPT = new LabelButton(260, 440, "White30", scene.getString(R.string.textPT));
		scene.sceneEntities.attachChild(hireButtonLabelPT);

		// 添加返回上一頁鈕
		TouchButton backButton = new BackToTitleButton(this, scene, 752, 0, scene
				.getTexture("Back"));
		// The back button receives this setup object and reaches scene through its scene field.
		scene.sceneEntities.attachChild(backButton);

		// 擺放隊伍角色的位置
		for (int i = 0; i < scene.settings.getPartyCount(); i++) {
			// Slot 0 is the player, placed at (75, 170) beside the status labels. Slots 1 to 9
			// line up on y 440 from x 730 leftward in 65 px steps, the same spacing HireButton
			// uses for new hires. Any higher index keeps its current position.
			BattleUnit unit = scene.settings.getUnit(i);
			unit.resetForTurn();
			switch (i) {
			case 0:
				scene.player = unit;
				scene.player.setName(scene.accountName);
				unit.setPosition(75, 170);
				break;
			case 1:
				unit.setPosition(730, 440);
				break;
			case 2:
				unit.setPosition(665, 440);
				break;
			case 3:
				unit.setPosition(600, 440);
				break;
			case 4:
				unit.setPosition(535, 440);
				break;
			case 5:
				unit.setPosition(470, 440);
				break;
			case 6:
				unit.setPosition(405, 440);
				break;
			case 7:
				unit.setPosition(340, 440);
				break;
			case 8:
				unit.setPosition(275, 440);
				break;
			case 9:
				unit.setPosition(210, 440);
				break;
			}
			scene.entries.add(unit.getName());
			scene.sceneEntities.attachChild(unit);
		}
		// 列表欄位標題
		LabelButton lvLabel = new LabelButton(240, 85, "White20", scene.getString(R.string.char_Lv));
		scene.sceneEntities.attachChild(lvLabel);
		lvLabel.setColor(0, 0, 0);
		LabelButton nameLabel = new LabelButton(350, 85, "White20", scene.getString(R.string.char_Name));
		scene.sceneEntities.attachChild(nameLabel);
		nameLabel.setColor(0, 0, 0);
		LabelButton fixedPTLabel = new LabelButton(530, 85, "White20", scene.getString(R.string.char_Cost));
		scene.sceneEntities.attachChild(fixedPTLabel);
		fixedPTLabel.setColor(0, 0, 0);
		LabelButton ptLabel = new LabelButton(620, 85, "White20", scene.getString(R.string.char_PtPoint));
		scene.sceneEntities.attachChild(ptLabel);
		ptLabel.setColor(0, 0, 0);

		LabelButton playerNameLabel = new LabelButton(30, 80, "White20", scene.player.getStatus());
		scene.sceneEntities.attachChild(playerNameLabel);
		playerNameLabel.setColor(0f, 0f, 0f);

		// This label shows the Pt points of GameData, while mainGoldLabel below shows gold from
		// characterStore.
		scene.mainPtLabel = new LabelButton(30, 230, "White20", scene.getString(R.string.char_Pt) + " :" + GameData.getInstance().getPoints());
		String exStr = "";
		// A charType of 1 prefixes the level with "Ex " and a charType of 2 with "Ex2 "; for
		// charType 2 at level 30 the label reads the Lv text, then " :Ex2 30".
		if (scene.player.getCharType() == 1) {
			exStr = "Ex ";
		} else if (scene.player.getCharType() == 2) {
			exStr = "Ex2 ";
		}
		scene.mainLvLabel = new LabelButton(30, 255, "White20", scene.getString(R.string.char_Lv) + " :" + exStr
				+ scene.player.getLevel());
		scene.mainHpLabel = new LabelButton(30, 280, "White20", scene.getString(R.string.char_Hp) + " :" + scene.player.getMaxHp());
		scene.mainAtkLabel = new LabelButton(30, 305, "White20", scene.getString(R.string.char_Atk) + " :"
				+ scene.player.getAttack());
		scene.mainDefLabel = new LabelButton(30, 330, "White20", scene.getString(R.string.char_Def) + " :"
				+ scene.player.getDefense());

		// Stored on scene because HireButton rewrites it after taking the fee.
		scene.mainGoldLabel = new LabelButton(30, 355, "White20", scene.getString(R.string.gold) + " :"
				+ scene.characterStore.getGold(), 20);

		Equipment weapon = scene.player.getWeapon();
		if (weapon != null) {
			String enhance = "";
			// A use count above 0 shows as a suffix, e.g. 2 gives "name +2"; armor and accessory
			// below use the same rule.
			if (weapon.getUseCount() > 0) {
				enhance = " +" + weapon.getUseCount();
			}
			LabelButton weaponLabel = new LabelButton(30, 380, "White20", weapon.name + enhance);
			scene.sceneEntities.attachChild(weaponLabel);
			weaponLabel.setColor(0f, 0f, 0f);
		}
		ArmorBagItem armor = scene.player.getArmor();
		if (armor != null) {
			String enhance = "";
			if (armor.getUseCount() > 0) {
				enhance = " +" + armor.getUseCount();
			}
			LabelButton armorLabel = new LabelButton(30, 405, "White20", armor.name + enhance);
			scene.sceneEntities.attachChild(armorLabel);
			armorLabel.setColor(0f, 0f, 0f);
		}
		AccBagItem acc = scene.player.getAccessory();
		if (acc != null) {
			String enhance = "";
			if (acc.getUseCount() > 0) {
				enhance = " +" + acc.getUseCount();
			}
			LabelButton accLabel = new LabelButton(30, 430, "White20", acc.name + enhance);
			scene.sceneEntities.attachChild(accLabel);
			accLabel.setColor(0f, 0f, 0f);
		}

		scene.mainPtLabel.setColor(0f, 0f, 0f);
		scene.mainLvLabel.setColor(0f, 0f, 0f);
		scene.mainHpLabel.setColor(0f, 0f, 0f);
		scene.mainAtkLabel.setColor(0f, 0f, 0f);
		scene.mainDefLabel.setColor(0f, 0f, 0f);
		scene.mainGoldLabel.setColor(0f, 0f, 0f);

		scene.sceneEntities.attachChild(scene.mainPtLabel);
		scene.sceneEntities.attachChild(scene.mainLvLabel);
		scene.sceneEntities.attachChild(scene.mainHpLabel);
		scene.sceneEntities.attachChild(scene.mainAtkLabel);
		scene.sceneEntities.attachChild(scene.mainDefLabel);
		scene.sceneEntities.attachChild(scene.mainGoldLabel);

		// 設定角色列表模式
		scene.listMode = 0;
		// 初始化頁碼
		scene.pageIndex = 0;

		// 建立background
		scene.figureWindow = new Sprite(0, 0, scene.getTexture("HireWindow"));
		// dimb covers the full 800×480 screen with the Black texture. The window is centred on
		// (400, 240), so a window 300 wide lands at x 250.
		Sprite dimb = new Sprite(0, 0, 800f, 480f, scene
				.getTexture("Black"));
		scene.figureWindow.setPosition(400f - scene.figureWindow.getWidth() / 2f,
				240f - scene.figureWindow.getHeight() / 2f);

		// The layer pairs the dimmer (defaultItem) with figureWindow (selectedItem); every
		// hire-window label and button below is attached to figureWindow.
		MenuConfig mc = new MenuConfig(scene);
		mc.defaultItem = dimb;
		mc.selectedItem = scene.figureWindow;
		final MenuLayer hireWindowLayer = scene.createLayer("HireWindow", mc);

		scene.hireWindowIcon = new SelectSprite(60, 75, scene.getTiledTexture("JobIcon"));
		scene.figureWindow.attachChild(scene.hireWindowIcon);

		// 角色標籤
		scene.hireButtonOne = new LabelButton(25, 30, "White20", "id", 18);
		scene.figureWindow.attachChild(scene.hireButtonOne);
		scene.hireButtonOne.setColor(0f, 0f, 0f);

		// 關閉按鈕
		TouchButton closeHireBtn = new CloseHireButton(scene, hireWindowLayer, 178, 5, scene
				.getTexture("Back"));
		scene.figureWindow.attachChild(closeHireBtn);

		// Kept on scene so CharInfoRefresher can turn listening on or off for each row.
		scene.confirmButton = new HireButton(scene, hireWindowLayer, 13, 387, scene
				.getTexture("HireBtn"));
		scene.figureWindow.attachChild(scene.confirmButton);
		LabelButton confirmHireLabel = new LabelButton(0, 0, "White20", scene.getString(R.string.hire));
		scene.confirmButton.attachChild(confirmHireLabel);
		// Centres the label on the button: with a 200-wide button and a 60-wide label, x = 70.
		confirmHireLabel.setPosition((scene.confirmButton.getWidth() - confirmHireLabel
				.getWidth()) / 2, 5);
		confirmHireLabel.setColor(0f, 0f, 0f);

		scene.hireButtonTwo = new LabelButton(33, 10, "White20", "Pt : ", 13);
		scene.hireButtonTwo.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonTwo);

		scene.hireButtonThree = new LabelButton(33, 165, "White20", "Lv : ", 13);
		scene.hireButtonThree.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonThree);

		scene.hireButtonSix = new LabelButton(33, 190, "White20", "Hp : ", 13);
		scene.hireButtonSix.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonSix);

		scene.hireButtonFour = new LabelButton(33, 215, "White20", "Atk : ", 13);
		scene.hireButtonFour.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonFour);

		scene.hireButtonFive = new LabelButton(33, 240, "White20", "Def : ", 13);
		scene.hireButtonFive.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonFive);

		scene.hireButtonSeven = new LabelButton(33, 265, "White20", "Fee : ", 16);
		scene.hireButtonSeven.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonSeven);

		LabelButton hireEquipment = new LabelButton(33, 290, "White20", scene.getString(R.string.hire_equipmentLine));
		hireEquipment.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(hireEquipment);

		// Weapon, armor and accessory lines, fed by condType, condTarget and condValue in
		// CharInfoRefresher, which also hides them.
		scene.hireButtonEight = new LabelButton(33, 290 + 25, "White20", "Weapon", 20);
		scene.hireButtonEight.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonEight);

		scene.hireButtonNine = new LabelButton(33, 290 + 50, "White20", "Armor", 20);
		scene.hireButtonNine.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonNine);

		scene.hireButtonTen = new LabelButton(33, 290 + 75, "White20", "", 20);
		scene.hireButtonTen.setColor(0f, 0f, 0f);
		scene.figureWindow.attachChild(scene.hireButtonTen);

		// 建立background
		scene.notifyWindow = new Sprite(0, 0, scene.getTexture("Window"));
		// The notification layer is built the same way; notifyText starts empty.
		Sprite dimb1 = new Sprite(0, 0, 800f, 480f, scene
				.getTexture("Black"));
		scene.notifyWindow.setPosition(400f - scene.notifyWindow.getWidth() / 2f,
				240f - scene.notifyWindow.getHeight() / 2f);

		MenuConfig mc1 = new MenuConfig(scene);
		mc1.defaultItem = dimb1;
		mc1.selectedItem = scene.notifyWindow;
		final MenuLayer notifyLayer = scene.createLayer("NotifyWindow", mc1);

		// 關閉按鈕
		TouchButton closeNotifyBtn = new CloseNotifyButton(scene, notifyLayer, 340, 5, scene
				.getTexture("Back"));
		scene.notifyWindow.attachChild(closeNotifyBtn);

		scene.notifyText = new LabelButton(0, 0, "White20", "", 40);
		scene.notifyWindow.attachChild(scene.notifyText);
		scene.notifyText.setColor(0f, 0f, 0f);

		// 重設頁碼並刷新資料
		scene.resetPageAndRefresh();

		// 產生角色列表
		scene.generateRankingData();

		// 依 "hday" 的日期決定是否重設招募次數
		String hireDay = scene.rankKey.getString("hday");
		// The literal "null" means no hire day is stored, and then neither hc nor randomSeed is
		// touched. An expired day zeroes both and stores a new day from formatOffset(HOUR_OF_DAY,
		// 16). An unexpired day loads randomSeed from hc.
		if (!hireDay.equals("null")) {
			if (DateUtils.isExpired(hireDay)) {
				scene.rankKey.putInt("hc", 0);
				scene.randomSeed.set(0);
				scene.rankKey.putAndCommit("hday", DateUtils.formatOffset(Calendar.HOUR_OF_DAY, 16));
			} else {
				scene.randomSeed.set(scene.rankKey.getInt("hc"));
			}
		}
	}
}

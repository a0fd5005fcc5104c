/*
 * Builds the whole character and equipment screen of an EnhanceScene in one pass. It loads unit 0
 * from the save data, attaches the background, stat rows, tabs, labels and slot buttons to
 * scene.sceneEntities, then builds seven popup windows and registers each as a named MenuLayer.
 * Every widget that later code must update is stored in a field of the scene, which is the only
 * state shared here. Labels and item lists are created before the scene's refresh methods are
 * called. Attaching sceneEntities comes last of all.
 */
package unnamed;

import com.welmelor.bigRpg.R;

/**
 * Runnable that fills in one EnhanceScene when run. Main-screen buttons get this Runnable as their
 * first constructor argument; buttons inside the popup windows get the scene and their MenuLayer
 * instead.
 */
final class CharSceneInit implements Runnable {
	/**
	 * The scene that every step writes into; it is set once by the constructor and every widget
	 * created in run is stored on it or attached under it.
	 */
	final EnhanceScene	scene;

	CharSceneInit(EnhanceScene enhanceScene) {
		this.scene = enhanceScene;
	}

	@Override
	public final void run() {
		// Resets the page state before anything reads it; pageIndex is set to 0 again near the end
		// because updatePageButtons runs between here and refreshItemList.
		scene.pageIndex = 0;
		// The panel starts hidden each time the screen is built.
		scene.panelVisible = false;
		// Index 0 selects the first unit in the save data; every later step reads scene.character,
		// so it must be loaded before anything else.
		final int index = 0;
		scene.character = scene.saveData.getUnit(index);
		scene.character.isAnimating();

		// Each region is registered by name with a numeric argument from 0 to 5. The getTexture
		// calls below look these regions up by the same names, so renaming one here means changing
		// its lookup too.
		scene.loadTexturePack("charSceneTexture.xml").addRegion("CharBG", 0)
				.addRegion("ClassChange", 3).addRegion("Magician", 4)
				.addRegion("Warrior", 5).addRegion("Archer", 2)
				.addRegion("Exp", 1);

		// Full-screen background at the origin, attached before the other entities on this screen.
		final Sprite charBg = new Sprite(0, 0, scene.getTexture("CharBG"));
		scene.sceneEntities.attachChild(charBg);

		// Four stat rows 60 px apart, at y = 187 + 60 * i for i from 0 to 3 (187, 247, 307, 367).
		// Each is 370x55 and receives its own index as the last argument. The scene is passed in
		// two argument positions.
		scene.statRows[0] = new StatRowButton(scene, scene, 360, 187, 370, 55,
				scene.getTexture("Black2"), 0);
		scene.sceneEntities.attachChild(scene.statRows[0]);
		scene.statRows[1] = new StatRowButton(scene, scene, 360, 247, 370, 55,
				scene.getTexture("Black2"), 1);
		scene.sceneEntities.attachChild(scene.statRows[1]);
		scene.statRows[2] = new StatRowButton(scene, scene, 360, 307, 370, 55,
				scene.getTexture("Black2"), 2);
		scene.sceneEntities.attachChild(scene.statRows[2]);
		scene.statRows[3] = new StatRowButton(scene, scene, 360, 367, 370, 55,
				scene.getTexture("Black2"), 3);
		scene.sceneEntities.attachChild(scene.statRows[3]);

		// Class-change button at the top of the screen; the three job buttons it relates to are
		// created hidden further down.
		final ToggleButton btn0 = new ToggleButton(this, scene, 341, 16, scene
				.getTexture("ClassChange"));
		scene.sceneEntities.attachChild(btn0);

		// Four tab buttons along y = 138 at x 338, 450, 563 and 675, stored in popupCache[0] to
		// [3] in the order weapon, armor, accessory, item. The bag lists loaded further down
		// follow the same order.
		scene.popupCache[0] = new ListTabButton0(this, scene, 338, 138, scene
				.getTiledTexture("WeaponTag"));
		scene.sceneEntities.attachChild(scene.popupCache[0]);
		scene.popupCache[1] = new ListTabButton1(this, scene, 450, 138, scene
				.getTiledTexture("ArmorTag"));
		scene.sceneEntities.attachChild(scene.popupCache[1]);
		scene.popupCache[2] = new ListTabButton2(this, scene, 563, 138, scene
				.getTiledTexture("AccTag"));
		scene.sceneEntities.attachChild(scene.popupCache[2]);
		scene.popupCache[3] = new ListTabButton3(this, scene, 675, 138, scene
				.getTiledTexture("ItemTag"));
		scene.sceneEntities.attachChild(scene.popupCache[3]);

		// Wide button; the two labels below are attached to it, so their positions (30,10) and
		// (320,10) are relative to the button, not to the screen.
		final TouchButton ex = new UpgradeBagButton(this, scene, 339f, 430, 453F,
				48, scene.getTexture("ExBag"));
		scene.sceneEntities.attachChild(ex);

		// bagSlotText starts empty and is stored on the scene. refreshBagLabel runs only after
		// this label has been created and attached.
		scene.bagSlotText = new TextLabel(30, 10, scene.getFont("White20"), "",
				40);
		ex.attachChild(scene.bagSlotText);
		final TextLabel expandText = new TextLabel(320, 10,
				scene.getFont("White20"), scene.getString(R.string.expand));
		ex.attachChild(expandText);
		scene.bagSlotText.setColor(0, 0, 0);
		expandText.setColor(0, 0, 0);

		scene.refreshBagLabel();

		final BagReturnTitleButton backButton = new BagReturnTitleButton(this, scene,
				752, 0, scene.getTexture("Back"));
		scene.sceneEntities.attachChild(backButton);


		// Three job buttons at y = 9, at x 458, 547 and 636 (89 px apart). All are hidden here,
		// and nothing in run makes them visible.
		scene.slotButtonB = new WarriorJobButton(this, scene, 458f, 9, scene
				.getTexture("Warrior"));
		scene.sceneEntities.attachChild(scene.slotButtonB);
		scene.slotButtonB.setVisible(false);

		scene.slotButtonC = new MagicianJobButton(this, scene, 547f, 9, scene
				.getTexture("Magician"));
		scene.sceneEntities.attachChild(scene.slotButtonC);
		scene.slotButtonC.setVisible(false);

		scene.windowToggleButton = new ArcherJobButton(this, scene, 636f, 9, scene
				.getTexture("Archer"));
		scene.sceneEntities.attachChild(scene.windowToggleButton);
		scene.windowToggleButton.setVisible(false);


		// The unit entity is moved to (385,100), made visible and attached after the background.
		scene.character.setPosition(385, 100);
		scene.character.setVisible(true);
		scene.sceneEntities.attachChild(scene.character);


		final TextLabel charName = new TextLabel(110, 88f,
				scene.getFont("White20"), scene.character.getStatus());
		charName.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(charName);

		// Builds the level text from the unit type. For example, type 1 at level 12 gives "Ex 12",
		// type 2 gives "Ex2 12", and any other type gives just "12".
		String exLevelNum = "";
		if (scene.character.getCharType() == 1) {
			exLevelNum = "Ex ";
		} else if (scene.character.getCharType() == 2) {
			exLevelNum = "Ex2 ";
		}
		scene.hintTextA = new TextLabel(80, 138, scene.getFont("White20"),
				exLevelNum + Integer.toString(scene.character.getLevel()));
		scene.hintTextA.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.hintTextA);

		String jobLabel = "";
		// Job 0 maps to the warrior string, 1 to archer and 2 to magician; any other value leaves
		// the label empty.
		switch (scene.character.getJob()) {
		case 0:
			jobLabel = scene.getString(R.string.job_warrior);
			break;
		case 1:
			jobLabel = scene.getString(R.string.job_archer);
			break;
		case 2:
			jobLabel = scene.getString(R.string.job_magician);
			break;
		}
		scene.levelText = new TextLabel(220, 138, scene.getFont("White20"),
				jobLabel, 12);
		scene.levelText.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.levelText);

		// attackText shows attack, defenseText defense and hintTextHp the maximum HP; the refresh
		// methods write these same fields.
		scene.attackText = new TextLabel(120, 188, scene.getFont("White20"),
				Integer.toString(scene.character.getAttack()), 8);
		scene.attackText.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.attackText);

		scene.defenseText = new TextLabel(120, 238, scene.getFont("White20"),
				Integer.toString(scene.character.getDefense()), 8);
		scene.defenseText.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.defenseText);
		// Called between creating the defense and HP labels: marks the attack of a weapon that
		// does not suit the job.
		scene.refreshWeaponStat();

		scene.hintTextHp = new TextLabel(120, 288, scene.getFont("White20"),
				Integer.toString(scene.character.getMaxHp()), 8);
		scene.hintTextHp.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.hintTextHp);

		// Gold and token come from the bag, not from the unit.
		scene.goldText = new TextLabel(120, 338, scene.getFont("White20"),
				Integer.toString(scene.bag.getGold()));
		scene.goldText.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.goldText);

		scene.tokenText = new LabelButton(120, 388, "White20", Integer
				.toString(scene.bag.getToken()));
		scene.tokenText.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(scene.tokenText);

		float progressOffset;
		// The fill width scales a 290 px bar by the unit's experience ratio. For example, a ratio
		// of 0.5 gives a width of 145.
		progressOffset = 290 * scene.character.getExpRatio();

		// weaponSprite holds the experience fill, a semi-transparent tinted rectangle starting at
		// (23,436).
		scene.weaponSprite = new Sprite(23, 436, progressOffset, 36, scene
				.getTexture("White"));
		scene.sceneEntities.attachChild(scene.weaponSprite);
		scene.weaponSprite.setAlpha(0.6f);
		scene.weaponSprite.setColor(0.24705882f, 0.7372549f, 0.9372549f);

		final TextLabel charExpHint = new TextLabel(120, 438f, scene
				.getFont("White20"), scene.character.getExp() + " / "
				+ scene.character.getExpToNext());
		charExpHint.setColor(0, 0, 0);
		scene.sceneEntities.attachChild(charExpHint);

		// The Exp frame uses the same origin (23,436) as the fill and is attached after it.
		final Sprite expBar = new Sprite(23, 436, scene.getTexture("Exp"));
		scene.sceneEntities.attachChild(expBar);

		// The rebirth button exists only for type-0 units at level 10 or higher: a level-9 unit
		// gets none. When the condition fails, slotButtonA is not assigned in this method.
		if (scene.character.getCharType() == 0
				&& scene.character.getLevel() >= 10) {
			scene.slotButtonA = new CharacterWindowButton(this, scene, 10, 433,
					310f, 44f, scene.getTexture("ExBag"));
			scene.sceneEntities.attachChild(scene.slotButtonA);

			final TextLabel rebirth2 = new TextLabel(0, 0, scene
					.getFont("White20"), scene.getString(R.string.rebirth));
			scene.slotButtonA.attachChild(rebirth2);
			rebirth2.setColor(0, 0, 0);
			// Centers the label horizontally in the 310-wide button. For example, a label 70 wide
			// goes to x = (310 - 70) / 2 = 120, at y 8.
			rebirth2.setPosition((scene.slotButtonA.getWidth() - rebirth2.getWidth()) / 2, 8);
		}

		// The previous and next arrows each get their own deepCopy result instead of one shared
		// object from getTexture("Arrow"). They sit at x 735 and y 178 and 320.
		scene.prevPageButton = new PrevPageButton(this, scene, 735, 178, scene
				.getTexture("Arrow").deepCopy());
		scene.sceneEntities.attachChild(scene.prevPageButton);

		scene.nextPageButton = new NextPageButton(this, scene, 735, 320, scene
				.getTexture("Arrow").deepCopy());
		scene.sceneEntities.attachChild(scene.nextPageButton);

		// The next button is enabled here; updatePageButtons runs later, once the item lists are
		// loaded.
		scene.nextPageButton.setEnabled(true);

		scene.pageText = new TextLabel(745, 290, scene
				.getFont("White30"), "99");
		scene.sceneEntities.attachChild(scene.pageText);
		scene.pageText.setColor(0, 0, 0);

		// Slot buttons are created only for equipment the unit has, at x 500, 595 and 690 along y
		// = 70. Each texture is looked up by the item's code, so that code must name a loaded
		// region. When a slot is empty, its field is not assigned in this method.
		final Equipment weapon = scene.character.getWeapon();
		if (weapon != null) {
			scene.weaponSlotButton = new SlotOneItemButton(this, scene,
					500f, 70, scene.getTexture(weapon.code), weapon);
			scene.sceneEntities.attachChild(scene.weaponSlotButton);
		}

		final ArmorBagItem armor = scene.character.getArmor();
		if (armor != null) {
			scene.armorSlotButton = new SlotTwoItemButton(this, scene,
					595f, 70, scene.getTexture(armor.code), armor);
			scene.sceneEntities.attachChild(scene.armorSlotButton);
		}

		final AccBagItem accessory = scene.character.getAccessory();
		if (accessory != null) {
			scene.accessorySlotButton = new ItemDetailButton(this, scene,
					690f, 70, scene.getTexture(accessory.code), accessory);
			scene.sceneEntities.attachChild(scene.accessorySlotButton);
		}


		// Loads the four bag lists, each called with true, into the fields that refreshItemList
		// reads. tabIndex 0 selects the first list, the weapons.
		scene.slotOneItems = scene.bag.getWeapons(true);
		scene.slotTwoItems = scene.bag.getArmors(true);
		scene.slotThreeItems = scene.bag.getAccessories(true);
		scene.materialItems = scene.bag.getItems(true);
		scene.tabIndex = 0;

		{
			// Each braced block builds one popup window in the same way. A full-screen 800x480
			// Black sprite becomes config.defaultItem, the window sprite becomes
			// config.selectedItem, and createLayer registers both under a name. Buttons inside the
			// window get that layer. The local alias is the same object as scene.
			EnhanceScene itemScene = scene;
			itemScene.armorSprite = new Sprite(0, 0, 387, 243, itemScene
					.getTexture("Window"));
			final Sprite backgroundA = new Sprite(0, 0, 800, 480, itemScene
					.getTexture("Black"));
			// Centers the window on the 800x480 screen. A 387x243 window goes to (400 - 193.5, 240
			// - 121.5) = (206.5, 118.5).
			itemScene.armorSprite.setPosition(400 - itemScene.armorSprite
					.getWidth()
					/ 2, 240 - itemScene.armorSprite.getHeight() / 2);

			itemScene.weaponStatText = new TextLabel(75, 25, itemScene
					.getFont("White20"), "", 30);
			itemScene.weaponStatText.setColor(0, 0, 0);
			itemScene.armorSprite.attachChild(itemScene.weaponStatText);

			itemScene.accessoryNameText = new TextLabel(20, 205, itemScene
					.getFont("White15"), "", 30);
			// accessoryNameText is the only red label in this window; the others are black.
			itemScene.accessoryNameText.setColor(1, 0, 0);
			itemScene.armorSprite.attachChild(itemScene.accessoryNameText);

			itemScene.armorStatText = new TextLabel(25, 80, itemScene
					.getFont("White15"), "", 50);
			itemScene.armorStatText.setColor(0, 0, 0);
			itemScene.armorSprite.attachChild(itemScene.armorStatText);

			itemScene.weaponNameText = new TextLabel(25, 135, itemScene
					.getFont("White20"), "", 30);
			itemScene.weaponNameText.setColor(0, 0, 0);
			itemScene.armorSprite.attachChild(itemScene.weaponNameText);

			itemScene.armorNameText = new TextLabel(25, 170, itemScene
					.getFont("White20"), "", 30);
			itemScene.armorNameText.setColor(0, 0, 0);
			itemScene.armorSprite.attachChild(itemScene.armorNameText);

			final MenuConfig config = new MenuConfig(itemScene);
			config.selectedItem = itemScene.armorSprite;
			config.defaultItem = backgroundA;
			final MenuLayer layer = itemScene.createLayer("ItemWindow", config);

			// The three action buttons are stacked at x = 250, y = 70, 115 and 160, 45 px apart.
			// Each caption is a child label.
			itemScene.equipButton = new ItemActionButton(itemScene, layer, 250,
					70, itemScene.getTexture("Button"));
			itemScene.armorSprite.attachChild(itemScene.equipButton);
			itemScene.equipText = new TextLabel(0, 0, itemScene
					.getFont("White20"), itemScene
					.getString(R.string.btnText_Equip), 10);
			itemScene.equipText.setColor(0, 0, 0);
			itemScene.equipButton.attachChild(itemScene.equipText);
			// Centers the caption on both axes: offset = (button size - text size) / 2. A 120x40
			// button with text 60x20 gives (30,10).
			itemScene.equipText
					.setPosition((itemScene.equipButton.getWidth() - itemScene.equipText
							.getWidth()) / 2, (itemScene.equipButton
							.getHeight() - itemScene.equipText.getHeight()) / 2);

			final TouchButton showSkill = new ShowSkillButton(itemScene, layer,
					250, 115, itemScene.getTexture("Button"));
			itemScene.armorSprite.attachChild(showSkill);
			TextLabel text = new TextLabel(0, 0, itemScene
					.getFont("White20"), itemScene
					.getString(R.string.btnText_Enhance));
			text.setColor(0, 0, 0);
			showSkill.attachChild(text);
			text.setPosition((showSkill.getWidth() - text.getWidth()) / 2,
					(showSkill.getHeight() - text.getHeight()) / 2);

			final TouchButton repairInfo = new RepairInfoButton(itemScene,
					layer, 250, 160, itemScene.getTexture("Button"));
			itemScene.armorSprite.attachChild(repairInfo);
			text = new TextLabel(0, 0, itemScene.getFont("White20"),
					itemScene.getString(R.string.btnText_Repair));
			text.setColor(0, 0, 0);
			repairInfo.attachChild(text);
			text.setPosition((repairInfo.getWidth() - text.getWidth()) / 2,
					(repairInfo.getHeight() - text.getHeight()) / 2);

			// Back-textured button at (320,7), relative to the 387-wide window.
			final CancelButton upgradeCancelButton = new CancelButton(
					itemScene, layer, 320, 7, itemScene.getTexture("Back"));
			itemScene.armorSprite.attachChild(upgradeCancelButton);
		}
		{
			EnhanceScene jobScene = scene;
			// Unlike the other windows, the job window is not centered: it sits at a fixed
			// (335,75) with size 324x162.
			final Sprite jobBg = new Sprite(335, 75, 324, 162, jobScene
					.getTexture("Window"));
			final Sprite backgroundB = new Sprite(0, 0, 800, 480, jobScene
					.getTexture("Black"));
			final MenuConfig config = new MenuConfig(jobScene);
			config.selectedItem = jobBg;
			config.defaultItem = backgroundB;
			final MenuLayer layer = jobScene.createLayer("JobWindow", config);

			// jobSelector uses the tiled JobIcon texture at (20,10) inside the job window.
			jobScene.jobSelector = new SelectSprite(20, 10, jobScene
					.getTiledTexture("JobIcon"));
			jobBg.attachChild(jobScene.jobSelector);

			jobScene.jobNameText = new TextLabel(60, 15, jobScene
					.getFont("White20"), "", 12);
			jobBg.attachChild(jobScene.jobNameText);
			jobScene.jobNameText.setColor(0, 0, 0);

			jobScene.jobDescText = new TextLabel(15, 50,
					jobScene.getFont("White20"), "", 80);
			jobBg.attachChild(jobScene.jobDescText);
			jobScene.jobDescText.setColor(0, 0, 0);

			jobScene.jobFeeText = new TextLabel(25, 125, jobScene
					.getFont("White15"), "", 30);
			jobBg.attachChild(jobScene.jobFeeText);
			jobScene.jobFeeText.setColor(0, 0, 0);

			// Confirm button at (195,110) inside the job window. The Back-textured ConfirmButton
			// created after it sits at (270,7).
			jobScene.jobConfirmButton = new BuyJobButton(jobScene, layer, 195,
					110, jobScene.getTexture("Button"));
			jobBg.attachChild(jobScene.jobConfirmButton);
			TextLabel text = new TextLabel(0, 0, jobScene
					.getFont("White20"), jobScene
					.getString(R.string.btnText_Confirm));
			text.setColor(0, 0, 0);
			jobScene.jobConfirmButton.attachChild(text);
			text.setPosition(
					(jobScene.jobConfirmButton.getWidth() - text.getWidth()) / 2,
					(jobScene.jobConfirmButton.getHeight() - text.getHeight()) / 2);

			ConfirmButton btn = new ConfirmButton(jobScene, layer, 270, 7,
					jobScene.getTexture("Back"));
			jobBg.attachChild(btn);
		}
		{
			EnhanceScene enhanceScene = scene;
			enhanceScene.jobSprite = new Sprite(0, 0, 410, 210, enhanceScene
					.getTexture("Window"));
			// A 410x210 window centers to (400 - 205, 240 - 105) = (195, 135); the remaining
			// popups use this same size and formula.
			enhanceScene.jobSprite.setPosition(400 - enhanceScene.jobSprite
					.getWidth()
					/ 2, 240 - enhanceScene.jobSprite.getHeight() / 2);
			final Sprite bg = new Sprite(0, 0, 800, 480, enhanceScene
					.getTexture("Black"));
			final MenuConfig config = new MenuConfig(enhanceScene);
			config.selectedItem = enhanceScene.jobSprite;
			config.defaultItem = bg;
			final MenuLayer layer = enhanceScene.createLayer(
					"EnhanceWindow", config);

			enhanceScene.repairText = new TextLabel(0, 0, enhanceScene
					.getFont("White20"), "", 20);
			enhanceScene.repairText.setColor(0, 0, 0);
			// The x offset is computed once from the label's width at this moment, while its text
			// is still empty; later text changes do not re-run this line.
			enhanceScene.repairText
					.setPosition(
							(enhanceScene.jobSprite.getWidth() - enhanceScene.repairText
									.getWidth()) / 2, 15);
			enhanceScene.jobSprite.attachChild(enhanceScene.repairText);

			enhanceScene.repairCostText = new TextLabel(0, 0, enhanceScene
					.getFont("White20"), "", 20);
			enhanceScene.repairCostText.setColor(0, 0, 0);
			enhanceScene.repairCostText
					.setPosition(
							(enhanceScene.jobSprite.getWidth() - enhanceScene.repairCostText
									.getWidth()) / 2, 45);
			enhanceScene.jobSprite.attachChild(enhanceScene.repairCostText);

			// effectLayer is created with the enhanceFail string in red, so its centering uses
			// that string's width. It is hidden at creation.
			enhanceScene.effectLayer = new TextLabel(0, 0, enhanceScene
					.getFont("White15"), enhanceScene
					.getString(R.string.enhanceFail));
			enhanceScene.effectLayer.setColor(1, 0, 0);
			enhanceScene.effectLayer
					.setPosition(
							(enhanceScene.jobSprite.getWidth() - enhanceScene.effectLayer
									.getWidth()) / 2, 65);
			enhanceScene.jobSprite.attachChild(enhanceScene.effectLayer);
			enhanceScene.effectLayer.setVisible(false);

			enhanceScene.slotOneText = new TextLabel(70, 90, enhanceScene
					.getFont("White15"), "", 40);
			enhanceScene.slotOneText.setColor(0, 0, 0);
			enhanceScene.jobSprite.attachChild(enhanceScene.slotOneText);

			enhanceScene.slotTwoText = new TextLabel(70, 155, enhanceScene
					.getFont("White15"), "", 40);
			enhanceScene.slotTwoText.setColor(0, 0, 0);
			enhanceScene.jobSprite.attachChild(enhanceScene.slotTwoText);

			enhanceScene.tabText = new TextLabel(45, 145, enhanceScene
					.getFont("White15"), "90", 4);
			enhanceScene.tabText.setColor(0, 0, 0);
			enhanceScene.jobSprite.attachChild(enhanceScene.tabText);

			// Enhance button at (285,150) in the enhance window. The Back-textured
			// ItemWindowButton at (350,7) is the other button on this layer.
			enhanceScene.tabButton = new UpgradeConfirmButton(enhanceScene,
					layer, 285, 150, enhanceScene.getTexture("Button"));
			enhanceScene.jobSprite.attachChild(enhanceScene.tabButton);
			TextLabel text = new TextLabel(0, 0, enhanceScene
					.getFont("White20"), enhanceScene
					.getString(R.string.btnText_Enhance));
			text.setColor(0, 0, 0);
			enhanceScene.tabButton.attachChild(text);
			text.setPosition(
					(enhanceScene.tabButton.getWidth() - text.getWidth()) / 2,
					(enhanceScene.tabButton.getHeight() - text.getHeight()) / 2);

			final ItemWindowButton toItem = new ItemWindowButton(enhanceScene,
					layer, 350f, 7, enhanceScene.getTexture("Back"));
			enhanceScene.jobSprite.attachChild(toItem);
		}
		{
			EnhanceScene repairScene = scene;
			// The repair window uses the same 410x210 size and screen centering as the enhance
			// window.
			repairScene.bagFullSprite = new Sprite(0, 0, 410, 210, repairScene
					.getTexture("Window"));
			repairScene.bagFullSprite
					.setPosition(400 - repairScene.bagFullSprite.getWidth()
							/ 2, 240 - repairScene.bagFullSprite.getHeight()
							/ 2);
			final Sprite backgroundQ = new Sprite(0, 0, 800, 480, repairScene.getTexture("Black"));
			

			final MenuConfig config = new MenuConfig(repairScene);
			config.selectedItem = repairScene.bagFullSprite;
			config.defaultItem = backgroundQ;
			final MenuLayer layer = repairScene.createLayer(
					"RepairWindow", config);

			// statusTextA starts with the text "test item", and its x offset is centered from that
			// text's width at creation.
			repairScene.statusTextA = new TextLabel(0, 0,
					repairScene.getFont("White20"), "test item", 20);
			repairScene.statusTextA.setColor(0, 0, 0);
			repairScene.statusTextA
					.setPosition(
							(repairScene.bagFullSprite.getWidth() - repairScene.statusTextA
									.getWidth()) / 2, 15);
			repairScene.bagFullSprite.attachChild(repairScene.statusTextA);
			repairScene.statusTextB = new TextLabel(0, 0,
					repairScene.getFont("White20"), "", 20);
			repairScene.statusTextB.setColor(0, 0, 0);
			repairScene.statusTextB
					.setPosition(
							(repairScene.bagFullSprite.getWidth() - repairScene.statusTextB
									.getWidth()) / 2, 45);
			repairScene.bagFullSprite.attachChild(repairScene.statusTextB);
			repairScene.statusTextC = new TextLabel(75, 95, repairScene
					.getFont("White15"), " ", 20);
			repairScene.statusTextC.setColor(0, 0, 0);
			repairScene.bagFullSprite.attachChild(repairScene.statusTextC);
			repairScene.statusTextD = new TextLabel(75, 160, repairScene
					.getFont("White15"), "", 20);
			repairScene.statusTextD.setColor(0, 0, 0);
			repairScene.bagFullSprite.attachChild(repairScene.statusTextD);
			// Gold and Token icons at x = 17, y = 82 and 148, to the left of statusTextC (y 95)
			// and statusTextD (y 160).
			final Sprite btnSpriteA = new Sprite(17f, 82, repairScene
					.getTexture("Gold"));
			repairScene.bagFullSprite.attachChild(btnSpriteA);
			final Sprite btnSpriteB = new Sprite(17f, 148, repairScene
					.getTexture("Token"));
			repairScene.bagFullSprite.attachChild(btnSpriteB);

			// Two buttons at (285,90) and (285,150), stored as confirmButton and cancelButton.
			// Both captions use btnText_Repair.
			repairScene.confirmButton = new BuyWeaponButton(repairScene, layer, 285, 90, repairScene.getTexture("Button"));
			repairScene.bagFullSprite.attachChild(repairScene.confirmButton);
			TextLabel text = new TextLabel(0, 0, repairScene
					.getFont("White20"), repairScene
					.getString(R.string.btnText_Repair));
			text.setColor(0, 0, 0);
			repairScene.confirmButton.attachChild(text);
			text.setPosition(
					(repairScene.confirmButton.getWidth() - text.getWidth()) / 2,
					(repairScene.confirmButton.getHeight() - text.getHeight()) / 2);
			repairScene.cancelButton = new BuyConfirmButton(repairScene, layer, 285, 150, repairScene.getTexture("Button"));
			repairScene.bagFullSprite.attachChild(repairScene.cancelButton);
			text = new TextLabel(0, 0, repairScene.getFont("White20"), repairScene
					.getString(R.string.btnText_Repair));
			text.setColor(0, 0, 0);
			repairScene.cancelButton.attachChild(text);
			text.setPosition(
					(repairScene.cancelButton.getWidth() - text.getWidth()) / 2,
					(repairScene.cancelButton.getHeight() - text.getHeight()) / 2);

			final RepairBackButton toItem = new RepairBackButton(repairScene, layer, 350f, 7, repairScene.getTexture("Back"));
			repairScene.bagFullSprite.attachChild(toItem);
		}
		{
			EnhanceScene enhanceFailScene = scene;
			// Window built from failBg and bagSprite, registered as EnhanceFailWindow.
			final Sprite failBg = new Sprite(0, 0, 800, 480, enhanceFailScene
					.getTexture("Black"));

			enhanceFailScene.bagSprite = new Sprite(0, 0, 410, 210,
					enhanceFailScene.getTexture("Window"));
			enhanceFailScene.bagSprite.setPosition(400 - enhanceFailScene.bagSprite
					.getWidth()
					/ 2, 240 - enhanceFailScene.bagSprite.getHeight() / 2);
			final MenuConfig config = new MenuConfig(enhanceFailScene);
			config.selectedItem = enhanceFailScene.bagSprite;
			config.defaultItem = failBg;
			final MenuLayer layer = enhanceFailScene.createLayer(
					"EnhanceFailWindow", config);

			TouchButton bagButton = new CloseButton(enhanceFailScene, layer, 0, 0, enhanceFailScene.getTexture("Button"));
			enhanceFailScene.bagSprite.attachChild(bagButton);
			// Bottom-centers the button: x = (410 - w) / 2, y = 210 - h - 30. A 100x40 button
			// lands at (155,140). The button's size must be known, so this runs after it is
			// created.
			bagButton.setPosition(
					(enhanceFailScene.bagSprite.getWidth() - bagButton.getWidth())
							/ 2, enhanceFailScene.bagSprite.getHeight()
							- bagButton.getHeight() - 30);
			TextLabel bagText = new TextLabel(0, 0, enhanceFailScene.getFont("White20"), enhanceFailScene.getString(R.string.btnText_Confirm));
			bagText.setColor(0, 0, 0);
			bagButton.attachChild(bagText);
			bagText.setPosition((bagButton.getWidth() - bagText.getWidth()) / 2,
					(bagButton.getHeight() - bagText.getHeight()) / 2);

			// warningLabel starts empty at (15,15) in the fail window.
			enhanceFailScene.warningLabel = new TextLabel(15, 15, enhanceFailScene
					.getFont("White20"), "", 30);
			enhanceFailScene.warningLabel.setColor(0, 0, 0);
			enhanceFailScene.bagSprite.attachChild(enhanceFailScene.warningLabel);
		}
		{
			// Window registered as UpgradeBagWindow. Its gold and token buttons share one bottom
			// offset, 30 px above the window's lower edge.
			EnhanceScene upgradeScene = scene;
			final Sprite floor = new Sprite(0, 0, 800, 480, upgradeScene
					.getTexture("Black"));
			final Sprite bg = new Sprite(0, 0, 410, 210, upgradeScene
					.getTexture("Window"));
			bg.setPosition(400 - bg.getWidth() / 2, 240 - bg.getHeight() / 2);
			final MenuConfig config = new MenuConfig(upgradeScene);
			config.selectedItem = bg;
			config.defaultItem = floor;
			final MenuLayer layer = upgradeScene.createLayer(
					"UpgradeBagWindow", config);

			// The gold button goes at x = 50 and the token button at x = 250, both with y = bg
			// height - button height - 30.
			final TouchButton upgradeGold = new UpgradeBagGoldButton(upgradeScene, layer,
					0, 0, upgradeScene.getTexture("Button"));
			bg.attachChild(upgradeGold);
			upgradeGold.setPosition(50, bg.getHeight()
					- upgradeGold.getHeight() - 30);
			TextLabel buyGoldText = new TextLabel(0, 0, upgradeScene
					.getFont("White20"), upgradeScene.getString(R.string.gold));
			buyGoldText.setColor(0, 0, 0);
			upgradeGold.attachChild(buyGoldText);
			buyGoldText.setPosition(
					(upgradeGold.getWidth() - buyGoldText.getWidth()) / 2,
					(upgradeGold.getHeight() - buyGoldText.getHeight()) / 2);

			final TouchButton upgradeToken = new UpgradeBagTokenButton(upgradeScene, layer,
					0, 0, upgradeScene.getTexture("Button"));
			bg.attachChild(upgradeToken);
			upgradeToken.setPosition(250, bg.getHeight()
					- upgradeToken.getHeight() - 30);
			TextLabel buyTokenText = new TextLabel(0, 0,
					upgradeScene.getFont("White20"), upgradeScene
							.getString(R.string.token));
			buyTokenText.setColor(0, 0, 0);
			upgradeToken.attachChild(buyTokenText);
			buyTokenText.setPosition(
					(upgradeToken.getWidth() - buyTokenText.getWidth()) / 2,
					(upgradeToken.getHeight() - buyTokenText.getHeight()) / 2);

			bg.attachChild(new CloseWindowButton(upgradeScene, layer, 350, 7, upgradeScene.getTexture("Back")));

			// upgradeBagText sits at (50,30) and bagSlotTopText, empty at creation, at (50,100).
			upgradeScene.upgradeBagText = new TextLabel(50, 30, upgradeScene
					.getFont("White20"), upgradeScene
					.getString(R.string.upgrade_bag), 50);
			upgradeScene.upgradeBagText.setColor(0, 0, 0);
			bg.attachChild(upgradeScene.upgradeBagText);
			upgradeScene.bagSlotTopText = new TextLabel(50, 100, upgradeScene
					.getFont("White20"), "", 40);
			upgradeScene.bagSlotTopText.setColor(0, 0, 0);
			bg.attachChild(upgradeScene.bagSlotTopText);

			// infoText holds the noGold string in a red tint and is hidden at creation. It sits at
			// (50,20), 10 px above upgradeBagText.
			upgradeScene.infoText = new LabelButton(50, 20, upgradeScene
					.getFont("White20"), upgradeScene.getString(R.string.noGold));
			upgradeScene.infoText.setColor(0.9f, 0.2f, 0.2f);
			upgradeScene.infoText.setVisible(false);
			bg.attachChild(upgradeScene.infoText);
		}
		{
			// Window registered as ExCharacterWindow: a rebirth button at x = 70 and a cancel
			// button at x = 250, both 30 px above the bottom, plus a description label.
			EnhanceScene exScene = scene;
			final Sprite floor = new Sprite(0, 0, 800, 480, exScene
					.getTexture("Black"));
			final Sprite bg = new Sprite(0, 0, 410, 210, exScene.getTexture("Window"));
			bg.setPosition(400 - bg.getWidth() / 2, 240 - bg.getHeight() / 2);
			final MenuConfig config = new MenuConfig(exScene);
			config.selectedItem = bg;
			config.defaultItem = floor;
			
			final MenuLayer layer = exScene.createLayer(
					"ExCharacterWindow", config);
			
			final TouchButton selectBtn = new TitleButton(exScene, layer, 0, 0,
					exScene.getTexture("Button"));
			bg.attachChild(selectBtn);
			selectBtn.setPosition(70, bg.getHeight() - selectBtn.getHeight()
					- 30);
			TextLabel selectText = new TextLabel(0, 0, exScene
					.getFont("White20"), exScene.getString(R.string.rebirth));
			selectText.setColor(0, 0, 0);
			selectBtn.attachChild(selectText);
			selectText.setPosition(
					(selectBtn.getWidth() - selectText.getWidth()) / 2,
					(selectBtn.getHeight() - selectText.getHeight()) / 2);

			TouchButton exCancelButton = new ExCancelButton(exScene, layer, 0, 0,
					exScene.getTexture("Button"));
			bg.attachChild(exCancelButton);
			exCancelButton.setPosition(250, bg.getHeight()
					- exCancelButton.getHeight() - 30);
			TextLabel exCancelText = new TextLabel(0, 0, exScene
					.getFont("White20"), exScene
					.getString(R.string.btnText_Cancel));
			exCancelText.setColor(0, 0, 0);
			exCancelButton.attachChild(exCancelText);
			exCancelText.setPosition(
					(exCancelButton.getWidth() - exCancelText.getWidth()) / 2,
					(exCancelButton.getHeight() - exCancelText.getHeight()) / 2);

			// The description is created at (30,30), then re-centered horizontally from its
			// measured width while y stays 30.
			TextLabel exDescText = new TextLabel(30, 30, exScene
					.getFont("White20"),
					exScene.getString(R.string.rebirthDesc));
			exDescText.setColor(0, 0, 0);
			bg.attachChild(exDescText);
			exDescText.setPosition((bg.getWidth() - exDescText.getWidth()) / 2,
					30);
		}

		// Runs after every label, window and list on this screen has been created.
		scene.updateDurabilityColors();

		// Static helper that takes the scene; it runs once the bag lists and both page buttons
		// exist.
		EnhanceScene.updatePageButtons(scene);
		// pageIndex is set to 0 again after updatePageButtons so that refreshItemList always starts
		// from the first page, whatever value updatePageButtons leaves.
		scene.pageIndex = 0;
		scene.refreshItemList();

		// Called last, once the whole entity tree, including every popup layer, has been built.
		scene.sceneEntities.attach();
	}
}

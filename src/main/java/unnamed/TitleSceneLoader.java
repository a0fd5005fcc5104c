/*
 * Second step of title-scene building, queued by TitleScene.onLoadScene onto the update thread.
 * run loads the title texture pack and attaches the scrolling header, the party units and the menu
 * buttons. It then decides which extras to raise: the gift request through serverTimeRequest, the
 * broken-equipment notice in ItemWindow, the bag-full notice in BagWindow, the daily chest and a
 * pending gold share. Results go straight into TitleScene's package-visible fields. The buttons it
 * creates receive this loader and reach the scene through its titleScene field.
 */
package unnamed;

import java.util.Locale;

import com.welmelor.bigRpg.R;

final class TitleSceneLoader implements Runnable {
    /**
     * Target scene; buttons such as LogoutButton read it to play sounds, show layers and switch
     * scenes.
     */
    TitleScene titleScene;
    
    TitleSceneLoader(TitleScene scene) {
        this.titleScene = scene;
    }
    
    @Override
    public final void run() {
        for (int i = 0; i < this.titleScene.userData.getPartyCount(); i++) {
            this.titleScene.userData.getUnit(i).isAnimating();
        }
        // The region names registered here are the keys used by the getTexture calls below, so the
        // two lists must stay in step.
        this.titleScene.loadTexturePack("titleSceneTexture.xml")
            .addRegion("menuAdvanture", 2)
            .addRegion("menuCharacter", 3)
            .addRegion("menuDatabase", 4)
            .addRegion("menuHire", 5)
            .addRegion("menuLogout", 6)
            .addRegion("menuLowerBG", 7)
            .addRegion("menuShop", 8)
            .addRegion("menuUpBG", 9)
            .addRegion("quest", 10)
            .addRegion("Logo", 0)
            .addRegion("LogoEN", 1);
        // Two copies of the header sit side by side at x = 0 and x = 800, and each gets horizontal
        // moves across 798 pixels over 10 seconds.
        this.titleScene.upBGLeft = new Sprite(0.0f, 0.0f, this.titleScene.getTexture("menuUpBG"));
        this.titleScene.sceneEntities.attachChild(this.titleScene.upBGLeft);
        this.titleScene.upBGRight = new Sprite(800.0f, 0.0f, this.titleScene.getTexture("menuUpBG"));
        this.titleScene.sceneEntities.attachChild(this.titleScene.upBGRight);
        final ModifierWrapper upBGLeftModifier = new ModifierWrapper(new ParallelModifier(new MoveXModifier(10.0f, 0.0f, -798.0f), new MoveXModifier(10.0f, 798.0f, 0.0f)));
        final ModifierWrapper upBGRightModifier = new ModifierWrapper(new ParallelModifier(new MoveXModifier(10.0f, 798.0f, 0.0f), new MoveXModifier(10.0f, 0.0f, -798.0f)));
        this.titleScene.upBGLeft.registerEntityModifier(upBGLeftModifier);
        this.titleScene.upBGRight.registerEntityModifier(upBGRightModifier);
        // Party member 0 is kept for the broken-equipment check further down.
        this.titleScene.firstMenuItem = this.titleScene.userData.getUnit(0);
        for (int i = 0; i < this.titleScene.userData.getPartyCount(); i++) {
            final BattleUnit member = this.titleScene.userData.getUnit(i);
            // Each member's state is reset before it is attached to this scene.
            member.resetState();
            this.titleScene.sceneEntities.attachChild(member);
        }
        final Sprite menuLowerBG = new Sprite(0.0f, 263.0f, this.titleScene.getTexture("menuLowerBG"));
        this.titleScene.sceneEntities.attachChild(menuLowerBG);
        // Buttons take the loader, not the scene, as their first argument; LogoutButton reaches
        // the scene through the titleScene field.
        final TouchButton logoutButton = new LogoutButton(this, this.titleScene, 35.0f, 195.0f, this.titleScene.getTexture("menuLogout"));
        this.titleScene.sceneEntities.attachChild(logoutButton);
        final TextLabel logoutBttn_1_text = new TextLabel(0.0f, 0.0f, this.titleScene.getFont("White15"), this.titleScene.getString(R.string.logout));
        logoutButton.attachChild(logoutBttn_1_text);
        logoutBttn_1_text.setColor(0.0f, 0.0f, 0.0f);
        // The label is centered under the button, one pixel below its bottom edge.
        logoutBttn_1_text.setPosition((logoutButton.getWidth() - logoutBttn_1_text.getWidth()) / 2.0f, logoutButton.getHeight() + 1.0f);
        final TouchButton missionButton = new MissionSceneButton(this, this.titleScene, 35.0f, 274.0f, this.titleScene.getTexture("quest"));
        this.titleScene.sceneEntities.attachChild(missionButton);
        final TextLabel missionBttn1_text = new TextLabel(0.0f, 0.0f, this.titleScene.getFont("White15"), this.titleScene.getString(R.string.quest));
        missionButton.attachChild(missionBttn1_text);
        missionBttn1_text.setColor(0.0f, 0.0f, 0.0f);
        // The quest and database labels are placed at button height minus text height plus 3, so
        // the text's bottom edge ends 3 pixels below the button.
        missionBttn1_text.setPosition((missionButton.getWidth() - missionBttn1_text.getWidth()) / 2.0f, missionButton.getHeight() - missionBttn1_text.getHeight() + 3.0f);
        final TouchButton advanceButton = new StageSceneButton(this, this.titleScene, 235.0f, 260.0f, this.titleScene.getTexture("menuAdvanture"));
        this.titleScene.sceneEntities.attachChild(advanceButton);
        // ambientEffect is built with 3.0f and the adventure button, and TitleScene.onUnloadScene
        // stops it, so it must exist before any unload.
        this.titleScene.ambientEffect = new GiftPopupEffect(this, 3.0f, advanceButton);
        this.titleScene.ambientEffect.start();
        advanceButton.registerEntityModifier(new ParallelModifier(new RotateModifier(0.1f, 0.0f, 5.0f), new RotateModifier(0.1f, 5.0f, -5.0f), new RotateModifier(0.1f, -5.0f, 5.0f), new RotateModifier(0.1f, 5.0f, 0.0f)));
        final TouchButton databaseButton = new DatabaseSceneButton(this, this.titleScene, 627.0f, 274.0f, this.titleScene.getTexture("menuDatabase"));
        this.titleScene.sceneEntities.attachChild(databaseButton);
        final TextLabel databaseBttn1_text = new TextLabel(0.0f, 0.0f, this.titleScene.getFont("White15"), this.titleScene.getString(R.string.database));
        databaseButton.attachChild(databaseBttn1_text);
        databaseBttn1_text.setColor(0.0f, 0.0f, 0.0f);
        databaseBttn1_text.setPosition((databaseButton.getWidth() - databaseBttn1_text.getWidth()) / 2.0f, databaseButton.getHeight() - databaseBttn1_text.getHeight() + 3.0f);
        final TouchButton characterButton = new CharSceneButton(this, this.titleScene, 20.0f, 383.0f, this.titleScene.getTexture("menuCharacter"));
        this.titleScene.sceneEntities.attachChild(characterButton);
        final TextLabel btn1_text = new TextLabel(0.0f, 0.0f, this.titleScene.getFont("White30"), this.titleScene.getString(R.string.btnText_Character));
        characterButton.attachChild(btn1_text);
        btn1_text.setColor(0.0f, 0.0f, 0.0f);
        // The character, shop and hire labels start 80 pixels in from the button's left edge and
        // are centered vertically.
        btn1_text.setPosition(80.0f, (characterButton.getHeight() - btn1_text.getHeight()) / 2.0f);
        final TouchButton shopButton = new ShopSceneButton(this, this.titleScene, 284.0f, 383.0f, this.titleScene.getTexture("menuShop"));
        this.titleScene.sceneEntities.attachChild(shopButton);
        final TextLabel shopBttn1_text = new TextLabel(0.0f, 0.0f, this.titleScene.getFont("White30"), this.titleScene.getString(R.string.btnText_Shop));
        shopButton.attachChild(shopBttn1_text);
        shopBttn1_text.setColor(0.0f, 0.0f, 0.0f);
        shopBttn1_text.setPosition(80.0f, (shopButton.getHeight() - shopBttn1_text.getHeight()) / 2.0f);
        final TouchButton hireButton = new HireSceneButton(this, this.titleScene, 548.0f, 383.0f, this.titleScene.getTexture("menuHire"));
        this.titleScene.sceneEntities.attachChild(hireButton);
        final TextLabel hireBttn1_text = new TextLabel(0.0f, 0.0f, this.titleScene.getFont("White30"), this.titleScene.getString(R.string.btnText_Bar));
        hireButton.attachChild(hireBttn1_text);
        hireBttn1_text.setColor(0.0f, 0.0f, 0.0f);
        hireBttn1_text.setPosition(80.0f, (hireButton.getHeight() - hireBttn1_text.getHeight()) / 2.0f);
        // Only a default locale whose language is "zh" gets the Logo region; every other language
        // gets LogoEN.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            final Sprite logo = new Sprite(470.0f, 10.0f, this.titleScene.getTexture("Logo"));
            this.titleScene.sceneEntities.attachChild(logo);
        }
        else {
            final Sprite logo = new Sprite(470.0f, 10.0f, this.titleScene.getTexture("LogoEN"));
            this.titleScene.sceneEntities.attachChild(logo);
        }
        final TitleSoundToggleButton audioInterface = new TitleSoundToggleButton(this, this.titleScene, 740.0f, 120.0f, this.titleScene.getTiledTexture("Audio"));
        this.titleScene.sceneEntities.attachChild(audioInterface);
        final ClaimGiftButton giftButton = new ClaimGiftButton(this, this.titleScene, 470.0f, 120.0f, 250.0f, 40.0f, this.titleScene.getTexture("Button"));
        this.titleScene.sceneEntities.attachChild(giftButton);
        // The gift request needs a valid date, no chest yet, a network connection and a non-empty account
        // name. A null name from TitleScene.onLoad skips it.
        if (this.titleScene.dateValid && !this.titleScene.hasChest && this.titleScene.isNetworkAvailable()
                && this.titleScene.accountName != null && !this.titleScene.accountName.equals("")) {
            // The handler receives this loader, which gives it the same access to the scene as the
            // buttons have.
            this.titleScene.serverTimeRequest.request(new GiftResultHandler(this));
        }
        final TitleScene titleScene = this.titleScene;
        // Equipment is checked weapon, then armor, then accessory, stopping at the first piece
        // whose durability ratio is zero or less; an empty (null) slot never counts. With a weapon
        // at 0.5 and armor at 0.0, brokenItem turns true at the armor and the accessory is not
        // read.
        if (titleScene.firstMenuItem != null) {
            final ConsumableItem weapon = titleScene.firstMenuItem.getWeapon();
            boolean brokenItem = false;
            if (weapon != null && weapon.getDurabilityRatio() <= 0.0f) {
                brokenItem = true;
            }
            if (!brokenItem) {
                final ConsumableItem armor = titleScene.firstMenuItem.getArmor();
                if (armor != null && armor.getDurabilityRatio() <= 0.0f) {
                    brokenItem = true;
                }
            }
            if (!brokenItem) {
                final ConsumableItem accessory = titleScene.firstMenuItem.getAccessory();
                if (accessory != null && accessory.getDurabilityRatio() <= 0.0f) {
                    brokenItem = true;
                }
            }
            // The notice fills in the title and body texts, recenters them on the 387-wide item
            // window, clears warningShown and shows ItemWindow.
            if (brokenItem) {
                titleScene.warningTitleText.setText(titleScene.getString(R.string.warning));
                titleScene.warningTitleText.setPosition((titleScene.itemWindow.getWidth() - titleScene.warningTitleText.getWidth()) / 2.0f, 15.0f);
                titleScene.itemWarningText.setText(titleScene.getString(R.string.textEquipBroke));
                titleScene.itemWarningText.setPosition((titleScene.itemWindow.getWidth() - titleScene.itemWarningText.getWidth()) / 2.0f, 70.0f);
                titleScene.warningShown = false;
                titleScene.showLayer("ItemWindow");
            }
        }
        final TitleScene titleScene2 = this.titleScene;
        // The bag-full notice is skipped when the session's hint flag is set or when
        // InventoryManager has no instance.
        if (!titleScene2.hintEnabled) {
            final InventoryManager inventoryInstance = InventoryManager.getInstance();
            if (inventoryInstance != null && inventoryInstance.isBagFull()) {
                titleScene2.bagMessageText.setText(titleScene2.getString(R.string.warning));
                titleScene2.bagMessageText.setPosition((titleScene2.bagWindow.getWidth() - titleScene2.bagMessageText.getWidth()) / 2.0f, 15.0f);
                titleScene2.bagFullText.setText(titleScene2.getString(R.string.textBagFull));
                titleScene2.bagFullText.setPosition((titleScene2.bagWindow.getWidth() - titleScene2.bagFullText.getWidth()) / 2.0f, 70.0f);
                titleScene2.showLayer("BagWindow");
            }
        }
        // The chest button and the auxEffect timer exist only when hasChest is true at this point,
        // which is why TitleScene.onUnloadScene checks auxEffect for null.
        if (this.titleScene.hasChest) {
            this.titleScene.chestButton = new DailyGiftButton(this, this.titleScene, 740.0f, 210.0f, 40.0f, 40.0f, this.titleScene.getTexture("Chest"));
            this.titleScene.sceneEntities.attachChild(this.titleScene.chestButton);
            this.titleScene.auxEffect = new ParticleSpawner(this, 1.3f);
            this.titleScene.auxEffect.start();
        }
        // a stored share is paid out once and then removed
        final SaveFile goldShareFile = SaveManager.getInstance().getShareFile("BigRpgGoldShare").load();
        if (goldShareFile != null) {
            // The amount is read before delete, which removes the share whether or not anything is
            // paid.
            final MutableInt value = new MutableInt(goldShareFile.getInt("BigRpgGoldShare"));
            goldShareFile.delete();
            // Only a positive amount is shown and added: for 150, the item window reads the
            // earnHireFee text followed by " : 150", and 150 gold is added.
            if (value.get() > 0) {
                this.titleScene.itemWarningText.setText(new StringBuilder(String.valueOf(this.titleScene.getString(R.string.earnHireFee))).append(" : ").append(value.get()).toString());
                this.titleScene.showLayer("ItemWindow");
                InventoryManager.getInstance().addGold(value.get());
            }
        }
        // Called last, after every child has been attached to sceneEntities.
        this.titleScene.sceneEntities.attach();
    }
}

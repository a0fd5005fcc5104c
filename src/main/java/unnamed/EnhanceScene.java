/*
 * Runs the equipment screen, where a character's weapon, armor and accessory are shown, listed
 * four rows per page across four tabs, enhanced, repaired, equipped or unequipped, and where the
 * job is changed. Button classes built by CharSceneInit call its static helpers, passing the
 * scene. Those helpers change shared state: selectedItem, tabIndex, pageIndex, the four item
 * arrays, gold and tokens in the InventoryManager singleton, and the mission counters. Visual
 * updates are posted to the activity's update thread as Runnable tasks. The busy flag is set while
 * refreshItemList rebuilds the rows, and the page buttons ignore clicks while it is set.
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.bigRpg.R;

public final class EnhanceScene extends BaseScene {
    TextLabel bagSlotText;
    TextLabel bagSlotTopText;
    TextLabel goldText;
    LabelButton tokenText;
    TextLabel upgradeBagText;
    LabelButton infoText;
    TouchButton prevPageButton;
    TouchButton nextPageButton;
    Sprite weaponSprite;
    Sprite armorSprite;
    TextLabel weaponNameText;
    TextLabel armorNameText;
    TextLabel accessoryNameText;
    TextLabel weaponStatText;
    TextLabel armorStatText;
    Sprite accessorySprite;
    TouchButton equipButton;
    TextLabel equipText;
    /**
     * When true, enhance results do not refresh the attack, defense or HP labels.
     */
    boolean equipMode;
    SelectSprite jobSelector;
    TextLabel jobNameText;
    TextLabel jobDescText;
    TextLabel jobFeeText;
    TouchButton jobConfirmButton;
    Sprite jobSprite;
    private Sprite adSprite;
    Sprite enhanceSprite;
    TextLabel repairText;
    TextLabel repairCostText;
    TextLabel slotOneText;
    TextLabel slotTwoText;
    TouchButton tabButton;
    TextLabel tabText;
    TextLabel effectLayer;
    TextLabel warningLabel;
    Sprite bagSprite;
    Sprite bagFullSprite;
    TextLabel statusTextA;
    TextLabel statusTextB;
    TextLabel statusTextC;
    TextLabel statusTextD;
    TouchButton confirmButton;
    TouchButton cancelButton;
    /**
     * Item chosen through a slot button or showItemInfo. It must be set before
     * enhanceSelectedItem, repairSelectedItem or getRepairCost run, because all three read it
     * without a null check.
     */
    ConsumableItem selectedItem;
    /**
     * True when the weapon slot button chose selectedItem, false when the armor slot button did.
     */
    boolean isSlotOne;
    BattleUnit character;
    /**
     * Tab 0 lists slotOneItems against the equipped weapon, 1 slotTwoItems against the armor, 2
     * slotThreeItems against the accessory, and 3 materialItems with counts.
     */
    int tabIndex;
    /**
     * Zero-based page of four rows. It is kept within 0..maxPage by updatePageButtons and the page
     * buttons.
     */
    int pageIndex;
    int jobIndex;
    ConsumableItem slotOneItems[];
    ConsumableItem slotTwoItems[];
    ConsumableItem slotThreeItems[];
    BaseItem materialItems[];
    TouchButton weaponSlotButton;
    TouchButton armorSlotButton;
    TouchButton accessorySlotButton;
    TouchButton slotButtonA;
    TouchButton slotButtonB;
    TouchButton slotButtonC;
    TouchButton windowToggleButton;
    TextLabel hintTextA;
    TextLabel pageText;
    TextLabel levelText;
    TextLabel hintTextHp;
    TextLabel attackText;
    TextLabel defenseText;
    GameData saveData;
    /**
     * Set for the whole of refreshItemList so that page clicks arriving mid-rebuild are dropped.
     */
    boolean busy;
    /**
     * One sprite per visible row. Its length of 4 is the page size used by every paging
     * calculation.
     */
    private Sprite slotSprites[];
    StatRowButton statRows[];
    TouchArea popupCache[];
    InventoryManager bag;
    /**
     * Stores the "s" and "f" counters that enhanceSelectedItem increments on each success and
     * failure.
     */
    SaveFile missionStats;
    boolean panelVisible;

    /**
     * Maps the item's current level to the gold price of the next enhance by switching on level +
     * 1. Level 0 costs 300, level 9 costs 3500, levels 24 to 28 cost 50000 and levels 29 to 31
     * cost 100000. Any level whose level + 1 falls outside 1..32 uses 4 * level³; for example,
     * level 32 costs 4 * 32768 = 131072 and level 40 costs 256000.
     */
    static int getEnhanceCost(int level) {
        int basePrice = 50000;
        switch (level + 1) {
            case 1:
                basePrice = 300;
                break;
            case 2:
                basePrice = 600;
                break;
            case 3:
                basePrice = 1000;
                break;
            case 4:
                basePrice = 1400;
                break;
            case 5:
                basePrice = 1900;
                break;
            case 6:
                basePrice = 2100;
                break;
            case 7:
                basePrice = 2300;
                break;
            case 8:
                basePrice = 2500;
                break;
            case 9:
                basePrice = 3000;
                break;
            case 10:
                basePrice = 3500;
                break;
            case 11:
                basePrice = 4000;
                break;
            case 12:
                basePrice = 4500;
                break;
            case 13:
                basePrice = 5000;
                break;
            case 14:
                basePrice = 6000;
                break;
            case 15:
                basePrice = 7000;
                break;
            case 16:
                basePrice = 8000;
                break;
            case 17:
                basePrice = 10000;
                break;
            case 18:
                basePrice = 15000;
                break;
            case 19:
                basePrice = 20000;
                break;
            case 20:
                basePrice = 25000;
                break;
            case 21:
                basePrice = 30000;
                break;
            case 22:
                basePrice = 35000;
                break;
            case 23:
                basePrice = 40000;
                break;
            case 24:
                basePrice = 45000;
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                basePrice = 50000;
                break;
            case 30:
                basePrice = 100000;
                break;
            case 31:
                basePrice = 100000;
                break;
            case 32:
                basePrice = 100000;
                break;
            default:
                basePrice = 4 * level * level * level;
                break;
        }
        return basePrice;
    }

    /**
     * Computes the last page index as ceil(length / 4) - 1 for the active tab's array. For
     * example, 9 items give 9 / 4 = 2, which stays 2 because 9 % 4 is not 0, so there are pages
     * 0..2. 8 items give 2 - 1 = 1. An empty array gives -1, which is clamped to 0. The method
     * then clamps pageIndex into that range and hides "prev" on the first page and "next" on the
     * last, so both are hidden when there is one page or none.
     */
    static void updatePageButtons(EnhanceScene scene) {
        int maxPage;
        switch (scene.tabIndex) {
            case 0:
                maxPage = scene.slotOneItems.length / 4;
                if (scene.slotOneItems.length % 4 == 0)
                    maxPage--;
                break;
            case 1:
                maxPage = scene.slotTwoItems.length / 4;
                if (scene.slotTwoItems.length % 4 == 0)
                    maxPage--;
                break;
            case 2:
                maxPage = scene.slotThreeItems.length / 4;
                if (scene.slotThreeItems.length % 4 == 0)
                    maxPage--;
                break;
            case 3:
                maxPage = scene.materialItems.length / 4;
                if (scene.materialItems.length % 4 == 0)
                    maxPage--;
                break;
            default:
                maxPage = 0;
                break;
        }

        if (maxPage < 0)
            maxPage = 0;

        if (scene.pageIndex > maxPage)
            scene.pageIndex = maxPage;

        if (scene.pageIndex < 0)
            scene.pageIndex = 0;

        if (scene.pageIndex == 0)
            scene.prevPageButton.setVisible(false);
        else
            scene.prevPageButton.setVisible(true);

        if (scene.pageIndex == maxPage)
            scene.nextPageButton.setVisible(false);
        else
            scene.nextPageButton.setVisible(true);
    }

    /**
     * Stores the chosen job, moves the selector tile, fills the name, description and fee labels
     * for jobs 0 to 2, and opens the job window. Any other job value leaves the labels unchanged
     * but still opens the window. The fee comes from getJobChangeFee, for example 960 gold at
     * character level 12.
     */
    static void selectJob(EnhanceScene scene, int job) {
        scene.jobIndex = job;
        scene.jobSelector.setTileIndex(job);
        int fee = scene.getJobChangeFee();
        switch (job) {
            case 0:
                scene.jobNameText.setText(scene.getString(R.string.job_warrior));
                scene.jobDescText.setText(scene.getString(R.string.jobDesc_warrior));
                scene.jobFeeText.setText((new StringBuilder(String.valueOf(scene.getString(R.string.jobChangeFee))))
                        .append(" ").append(fee).append(scene.getString(R.string.gold)).toString());
                break;
            case 1:
                scene.jobNameText.setText(scene.getString(R.string.job_archer));
                scene.jobDescText.setText(scene.getString(R.string.jobDesc_archer));
                scene.jobFeeText.setText((new StringBuilder(String.valueOf(scene.getString(R.string.jobChangeFee))))
                        .append(" ").append(fee).append(scene.getString(R.string.gold)).toString());
                break;
            case 2:
                scene.jobNameText.setText(scene.getString(R.string.job_magician));
                scene.jobDescText.setText(scene.getString(R.string.jobDesc_magician));
                scene.jobFeeText.setText((new StringBuilder(String.valueOf(scene.getString(R.string.jobChangeFee))))
                        .append(" ").append(fee).append(scene.getString(R.string.gold)).toString());
                break;
            default:
                break;
        }

        // The confirm button ends up visible only when the gold covers the fee and the job differs
        // from the current one. The second check runs only if the first passed.
        if (scene.bag.getGold() < fee)
            scene.jobConfirmButton.setVisible(false);
        else
            scene.jobConfirmButton.setVisible(true);

        // the current job cannot be chosen again
        if (scene.jobConfirmButton.isVisible()) {
            if (scene.character.getJob() == job)
                scene.jobConfirmButton.setVisible(false);
            else
                scene.jobConfirmButton.setVisible(true);
        }
        scene.showLayer("JobWindow");
    }

    /**
     * The currently equipped accessory is read before the task is posted, so the updater receives
     * both the new item and the one it replaces. The actual swap happens later on the update
     * thread.
     */
    static void equipAccessory(EnhanceScene scene, AccBagItem item) {
        AccBagItem equipped = scene.character.getAccessory();
        scene.activity.runOnUpdateThread(new AccessorySlotUpdater(scene, item, equipped));
    }

    /**
     * Reads the equipped armor now and hands it, with the new armor, to a task on the update
     * thread.
     */
    static void equipArmor(EnhanceScene scene, ArmorBagItem item) {
        ArmorBagItem equipped = scene.character.getArmor();
        scene.activity.runOnUpdateThread(new ArmorSlotUpdater(scene, item, equipped));
    }

    /**
     * Shows the ad area and records the item before posting the info task, so that code reading
     * selectedItem sees the new choice immediately.
     */
    static void showItemInfo(EnhanceScene scene, ConsumableItem item, boolean flag) {
        scene.setAdVisible(true);
        scene.selectedItem = item;
        scene.activity.runOnUpdateThread(new ItemInfoUpdater(scene, item, flag));
    }

    /**
     * Reads the equipped weapon now and hands it, with the new weapon, to a task on the update
     * thread.
     */
    static void equipWeapon(EnhanceScene scene, Equipment item) {
        Equipment equipped = scene.character.getWeapon();
        scene.activity.runOnUpdateThread(new WeaponSlotUpdater(scene, item, equipped));
    }

    /**
     * Does nothing unless gold covers getEnhanceCost and the level is below 100. No message is
     * shown when either check fails. Otherwise it consumes one stone chosen by level band (below
     * 10, 10 to 19, 20 to 24, then 25 and up), pays the gold and rolls 1..100 against
     * getSuccessRate. For example, at level 5 the cost is 2100 and a roll of 96 or less succeeds.
     * Success counts "s", calls recordUse and refreshes the matching stat label unless equipMode
     * is set. Failure counts "f", may lower the level and fades in a warning.
     */
    static void enhanceSelectedItem(EnhanceScene scene, boolean flag) {
        MutableInt level = new MutableInt(scene.selectedItem.getUseCount());
        int cost = getEnhanceCost(level.get());
        if (scene.bag.getGold() >= cost && level.get() < 100) {
            if (level.get() < 10)
                scene.bag.usePotion("e1");
            else if (level.get() < 20)
                scene.bag.usePotion("e2");
            else if (level.get() < 25)
                scene.bag.usePotion("e3");
            else
                scene.bag.usePotion("e4");
            // Gold is paid whether the roll succeeds or fails.
            scene.bag.addGold(-cost);

            // The roll is drawn after payment. Levels 0 and 1 have rates above 100, so they cannot
            // fail.
            if (RandomUtil.randomBetween(1, 100) <= getSuccessRate(level.get())) {
                scene.missionStats.putInt("s", scene.missionStats.getInt("s") + 1);
                scene.selectedItem.recordUse();
                scene.playSound("SeSucc");
                scene.scheduleRefresh();
                if (!scene.equipMode) {
                    // The kind values 1, 2 and 3 select the weapon, armor and accessory labels.
                    // Any other kind refreshes no stat label.
                    switch (scene.selectedItem.kind) {
                        case 1:
                            scene.refreshWeaponStat();
                            break;
                        case 2:
                            scene.refreshArmorStat();
                            break;
                        case 3:
                            scene.refreshAccessoryStat();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                scene.missionStats.putInt("f", scene.missionStats.getInt("f") + 1);
                scene.playSound("SeBroke");

                // a failed enhance may drop the item by one level
                MutableInt currentLevel = new MutableInt(scene.selectedItem.getUseCount());
                // At level 20 or higher, a failed enhance drops one level when a second roll is 10
                // or less. Below 20, it drops when the second roll is at least the success rate.
                // For example, at level 15 the rate is 70, so rolls 70 to 100 drop the level.
                if (currentLevel.get() >= 20) {
                    if (RandomUtil.randomBetween(1, 100) <= 10)
                        scene.selectedItem.useWithBonus(currentLevel.get() - 1);
                } else if (RandomUtil.randomBetween(1, 100) >= getSuccessRate(currentLevel.get())) {
                    scene.selectedItem.useWithBonus(currentLevel.get() - 1);
                }
                if (!scene.equipMode) {
                    switch (scene.selectedItem.kind) {
                        case 1:
                            scene.refreshWeaponStat();
                            break;
                        case 2:
                            scene.refreshArmorStat();
                            break;
                        case 3:
                            scene.refreshAccessoryStat();
                            break;
                        default:
                            break;
                    }
                }
                scene.scheduleRefresh();
                scene.effectLayer.setVisible(true);
                scene.effectLayer.clearEntityModifiers();
                HideWarningListener listener = new HideWarningListener(scene);
                // Fades the effect layer from full to zero alpha over 1.5 seconds. The listener
                // runs when the fade ends.
                AlphaModifier fade = new AlphaModifier(1.5F, 1.0F, 0.0F, listener);
                scene.effectLayer.registerEntityModifier(fade);
            }
            // Materials are reloaded because a stone was used, so the material tab's counts and
            // the bag label must be rebuilt.
            scene.materialItems = scene.bag.getItems(true);
            scene.refreshStats();
            scene.refreshBagLabel();
            scene.refreshItemList();
        }
    }

    /**
     * Below 11 the rate is 101 - level (0 gives 101, 10 gives 91). From 11 to 19 it is 90 - (level
     * - 11) * 5 (11 gives 90, 19 gives 50). From 20 to 29 it is 51. From 30 on it is 51 - (level
     * - 29) (30 gives 50, 39 gives 41, 40 gives 40).
     */
    static int getSuccessRate(int level) {
        int rate = 100;
        if (level < 11)
            rate = new MutableInt(100).get() - level + 1;
        else if (level < 20)
            rate = new MutableInt(90 - (level - 11) * 5).get();
        else if (level >= 20 && level < 30)
            rate = new MutableInt(51).get();
        else if (level >= 30)
            rate = new MutableInt(51 - (level - 29)).get();
        return rate;
    }

    /**
     * When paying with tokens and the repair is not free, GameLimits.minCount tokens are taken.
     * Otherwise getRepairCost gold is taken, which is nothing for an undamaged item. Neither
     * balance is checked here, so callers must verify it first. The repair, save and refreshes
     * then always run.
     */
    static void repairSelectedItem(EnhanceScene scene, boolean useToken) {
        if (useToken && scene.getRepairCost() > 0)
            scene.bag.addToken(-GameLimits.minCount.get());
        else
            scene.bag.addGold(-scene.getRepairCost());
        scene.selectedItem.repairFully();
        scene.saveData.save();
        scene.hideLayer();
        scene.refreshStats();
        scene.refreshItemList();
        scene.updateDurabilityColors();
    }

    /**
     * Builds the upgrade offer text from bag.getMaxGold() as the gold price and
     * GameLimits.maxLevel as the token price, and also updates the top slot counter.
     */
    static void refreshUpgradeBagWindow(EnhanceScene scene) {
        scene.upgradeBagText.setText((new StringBuilder(String.valueOf(scene.getString(R.string.upgrade_bag))))
                .append(" ").append(scene.bag.getMaxGold()).append(" ")
                .append(scene.getString(R.string.gold)).append("\n")
                .append(scene.getString(R.string.or)).append(" ").append(GameLimits.maxLevel)
                .append(" ").append(scene.getString(R.string.token)).toString());
        scene.bagSlotTopText.setText((new StringBuilder(String.valueOf(scene.getString(R.string.bagSlot))))
                .append(" ").append(scene.bag.getBagCount()).append("/")
                .append(scene.bag.getBagCapacity()).toString());
    }

    /**
     * When the bag is full, isBagFull has already opened the warning window, and the weapon stays
     * equipped. Otherwise the weapon goes back into the bag, the weapon list is reloaded, the
     * weapon slot button is hidden and the selection is cleared on the update thread.
     */
    static void unequipWeapon(EnhanceScene scene) {
        if (!scene.isBagFull()) {
            Equipment weapon = scene.character.getWeapon();
            if (weapon != null)
                scene.bag.addItem(weapon);
            scene.slotOneItems = scene.bag.getWeapons(true);
            scene.weaponSlotButton.setVisible(false);
            scene.activity.runOnUpdateThread(new ClearSelectionTask(scene));
        }
    }

    /**
     * Each per-row array has 4 entries, which matches the four rows per page used by paging and
     * refreshItemList.
     */
    public EnhanceScene() {
        saveData = GameData.getInstance();
        busy = false;
        slotSprites = new Sprite[4];
        statRows = new StatRowButton[4];
        popupCache = new TouchArea[4];
        bag = InventoryManager.getInstance();
        missionStats = SaveManager.getInstance().getFile("mission");
        panelVisible = false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Keycode 4 is Android's KEYCODE_BACK and action 0 is ACTION_DOWN, so only the press of
        // the back key returns to the title scene.
        if (keyCode == 4 && event.getAction() == 0) {
            playSound("SeClick");
            switchScene("TitleScene");
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final void onLoad() {
    }

    /**
     * Posts a RefreshEnhanceWindow task so the window is rebuilt on the update thread rather than
     * in the caller's thread.
     */
    final void scheduleRefresh() {
        activity.runOnUpdateThread(new RefreshEnhanceWindow(this));
    }

    @Override
    public final void onLoadScene() {
        // CharSceneInit builds the scene's widgets on the update thread. The buttons it creates
        // keep it as their owner and reach this scene through owner.scene.
        activity.runOnUpdateThread(new CharSceneInit(this));
    }

    /**
     * Shows or hides the toggle button and slot buttons B and C together, and records the state
     * that ToggleButton flips.
     */
    void setPanelVisible(boolean visible) {
        panelVisible = visible;
        windowToggleButton.setVisible(panelVisible);
        slotButtonB.setVisible(panelVisible);
        slotButtonC.setVisible(panelVisible);
    }

    @Override
    public final void onUnloadScene() {
        // Saving comes before disposing the entities, so progress is stored before the scene's
        // objects are released.
        saveData.save();
        bag.save();
        sceneEntities.dispose();
        hideLayer("UpgradeBagWindow");
        hideLayer("ItemWindow");
        hideLayer("JobWindow");
        hideLayer("EnhanceWindow");
        hideLayer("RepairWindow");
        hideLayer("EnhanceFailWindow");
        for (int i = 0; i < popupCache.length; i++)
            popupCache[i] = null;

        // The character's scale is reset so that scaling applied in this scene does not carry over
        // to other scenes.
        character.setScale(1.0F);
        unloadResources();
    }

    /**
     * When bag.isAdEnabled() is true, any fallback sprite is hidden and dropped, and the ad view
     * is left untouched. Otherwise the ad view is set. Without network, the image banner is
     * created on demand and shown or hidden instead, and hiding detaches it and clears the field
     * so that the next call builds it again.
     */
    public final void setAdVisible(boolean isVisible) {
        if (bag.isAdEnabled()) {
            if (adSprite != null) {
                adSprite.setVisible(false);
                adSprite = null;
            }
        } else {
            activity.setAdViewVisible(isVisible);
            if (adSprite != null)
                adSprite.setVisible(isVisible);
            if (isNetworkAvailable())
                activity.setAdViewVisible(isVisible);
            else {
                showAdBanner();
                adSprite.setVisible(isVisible);
                if (!isVisible) {
                    sceneEntities.detachChild(adSprite);
                    adSprite = null;
                }
            }
        }
    }

    /**
     * Creates the fallback banner only once. Z-index 5000 draws it above the other entities, and
     * scaling by 1.25 from the top-left corner keeps it anchored at (0, 0).
     */
    public final void showAdBanner() {
        if (!bag.isAdEnabled() && adSprite == null) {
            adSprite = new Sprite(0.0F, 0.0F, getTexture("YoAd"));
            sceneEntities.attachChild(adSprite);
            adSprite.setZIndex(5000);
            adSprite.setScaleCenter(0.0F, 0.0F);
            adSprite.setScale(1.25F);
        }
    }

    /**
     * Updates the gold and token labels and saves the bag. Every path that changes gold or tokens
     * calls it.
     */
    void refreshStats() {
        goldText.setText(Integer.toString(bag.getGold()));
        tokenText.setText(Integer.toString(bag.getToken()));
        bag.save();
    }

    /**
     * The fee is 80 gold per character level; for example, level 25 costs 2000.
     */
    int getJobChangeFee() {
        return new MutableInt(character.getLevel() * 80).get();
    }

    /**
     * Damage (max minus current durability) is multiplied by level + 1. Any nonzero result adds
     * 80% of the item's price. The total is then divided by 20 up to level 10, by 10 up to 15 and
     * by 5 up to 20, and it is kept whole above 20, with integer division truncating. For example,
     * max 100, current 40, level 12 and price 1000 give 60 × 13 = 780, plus 800 = 1580, and 1580 /
     * 10 = 158. A fully repaired item costs 0.
     */
    int getRepairCost() {
        int maxDur = selectedItem.getMaxDurability();
        int dur = selectedItem.getDurability();
        int usage = selectedItem.getUseCount();
        int price = (maxDur - dur) * (usage + 1);
        if (price < 0)
            price = 0;
        if (price > 0)
            price = (int) (price + selectedItem.getPrice() * 0.8F);
        
        int result;
        if (usage <= 10)
            result = price / 20;
        else if (usage <= 15)
            result = price / 10;
        else if (usage <= 20)
            result = price / 5;
        else
            result = price * 1;
        
        // fully broken items cost double
        if (dur == 0)
            result *= 2;
        
        return result;
    }

    /**
     * Shows the bag usage as the current count over the capacity.
     */
    void refreshBagLabel() {
        bagSlotText.setText((new StringBuilder(String.valueOf(getString(R.string.bagSlot))))
                .append(" ").append(bag.getBagCount()).append("/")
                .append(bag.getBagCapacity()).toString());
    }

    /**
     * Also shows the bag-full warning, centred horizontally over bagSprite at y 30, so callers
     * only need to test the result.
     */
    boolean isBagFull() {
        boolean full = bag.isBagFull();
        if (full) {
            warningLabel.setText(getString(R.string.warning_bagFull));
            warningLabel.setPosition(
                    (bagSprite.getWidth() - warningLabel.getWidth()) / 2.0F, 30F);
            showLayer("EnhanceFailWindow");
        }
        return full;
    }

    /**
     * With no weapon, the full attack is shown in black.
     */
    void refreshWeaponStat() {
        if (character.getWeapon() == null) {
            attackText.setText(Integer.toString(character.getAttack()));
            attackText.setColor(0.0F, 0.0F, 0.0F);
            return;
        }
        // a weapon that does not suit the job only gives 70% attack
        switch (character.getWeapon().level) {
            case 1:
                if (character.getJob() == 0) {
                    attackText.setText(Integer.toString(character.getAttack()));
                    attackText.setColor(0.0F, 0.0F, 0.0F);
                    break;
                }
                attackText.setText(Integer.toString((int) (character.getAttack() * 0.7F)));
                attackText.setColor(1.0F, 0.0F, 0.0F);
                attackText.setText((new StringBuilder(String.valueOf(attackText
                        .getText()))).append("\u2193").toString());
                break;

            case 2:
                if (character.getJob() == 1) {
                    attackText.setText(Integer.toString(character.getAttack()));
                    attackText.setColor(0.0F, 0.0F, 0.0F);
                    break;
                }
                attackText.setText(Integer.toString((int) (character.getAttack() * 0.7F)));
                attackText.setColor(1.0F, 0.0F, 0.0F);
                attackText.setText((new StringBuilder(String.valueOf(attackText
                        .getText()))).append("\u2193").toString());
                break;

            case 3:
                if (character.getJob() == 2) {
                    attackText.setText(Integer.toString(character.getAttack()));
                    attackText.setColor(0.0F, 0.0F, 0.0F);
                    break;
                }
                attackText.setText(Integer.toString((int) (character.getAttack() * 0.7F)));
                attackText.setColor(1.0F, 0.0F, 0.0F);
                attackText.setText((new StringBuilder(String.valueOf(attackText
                        .getText()))).append("\u2193").toString());
                break;
        }
    }

    void refreshArmorStat() {
        defenseText.setText(Integer.toString(character.getDefense()));
    }

    void refreshAccessoryStat() {
        hintTextHp.setText(Integer.toString(character.getMaxHp()));
    }

    /**
     * Rebuilds the four visible rows for the current tab and page. It must run after pageIndex has
     * been clamped, because it reads item index 4 × pageIndex + i and only stops at the end of the
     * array.
     */
    void refreshItemList() {
        busy = true;
        pageText.setText(Integer.toString(pageIndex + 1));
        
        // Old sprites are moved off screen, hidden, reset and detached before the slot is cleared,
        // and every row's labels are blanked, so leftover rows from a fuller page disappear.
        for (int k = 0; k < slotSprites.length; k++) {
            if (slotSprites[k] != null) {
                slotSprites[k].setPosition(-10000F, -10000F);
                slotSprites[k].setVisible(false);
                slotSprites[k].isAnimating();
                slotSprites[k].reset();
                sceneEntities.detachChild(slotSprites[k]);
            }
            slotSprites[k] = null;
            statRows[k].setLabels("", "");
        }

        int startY = 0;
        switch (tabIndex) {
            case 0:
                for (int i = 0; i < slotSprites.length; i++) {
                    // This is the absolute item index. For example, page 1, row 2 reads item 6.
                    int page = slotSprites.length * pageIndex + i;
                    if (page >= slotOneItems.length)
                        break;
                    
                    ConsumableItem item = slotOneItems[slotSprites.length * pageIndex + i];
                    if (item != null) {
                        String name = item.name;
                        if (item.getUseCount() > 0)
                            name = (new StringBuilder(String.valueOf(name)))
                                    .append(" +").append(item.getUseCount()).toString();
                        
                        Equipment equipped = character.getWeapon();
                        // The delta is -1 when the item is weaker than the equipped one, 0 when it
                        // is equal, and 1 when it is stronger or nothing is equipped. The
                        // comparison uses getEffectiveBonus.
                        if (equipped != null
                                && item.getEffectiveBonus() <= equipped.getEffectiveBonus()) {
                            if (item.getEffectiveBonus() < equipped.getEffectiveBonus())
                                statRows[i].setDelta(-1);
                            else
                                statRows[i].setDelta(0);
                        } else {
                            statRows[i].setDelta(1);
                        }
                        
                        statRows[i].setLabels(name, item.getDescription());
                        // Sprites stack from y 190 in steps of 60. The step only advances after an
                        // item is placed, so null entries leave no vertical gap.
                        slotSprites[i] = new Sprite(365F, startY + 190,
                                getTexture(item.code));
                        startY += 60;
                    }
                }
                break;

            case 1:
                for (int i = 0; i < slotSprites.length; i++) {
                    int page = slotSprites.length * pageIndex + i;
                    if (page >= slotTwoItems.length)
                        break;
                    
                    ConsumableItem item = slotTwoItems[slotSprites.length * pageIndex + i];
                    if (item != null) {
                        String name = item.name;
                        if (item.getUseCount() > 0)
                            name = (new StringBuilder(String.valueOf(name)))
                                    .append(" +").append(item.getUseCount()).toString();
                        
                        // Armor rows are compared against the equipped armor using the same -1, 0
                        // and 1 rule as weapons.
                        ArmorBagItem equipped = character.getArmor();
                        if (equipped != null
                                && item.getEffectiveBonus() <= equipped.getEffectiveBonus()) {
                            if (item.getEffectiveBonus() < equipped.getEffectiveBonus())
                                statRows[i].setDelta(-1);
                            else
                                statRows[i].setDelta(0);
                        } else {
                            statRows[i].setDelta(1);
                        }
                        
                        statRows[i].setLabels(name, item.getDescription());
                        slotSprites[i] = new Sprite(365F, startY + 190,
                                getTexture(item.code));
                        startY += 60;
                    }
                }
                break;

            case 2:
                for (int i = 0; i < slotSprites.length; i++) {
                    int page = slotSprites.length * pageIndex + i;
                    if (page >= slotThreeItems.length)
                        break;
                    
                    ConsumableItem item = slotThreeItems[slotSprites.length * pageIndex + i];
                    if (item != null) {
                        String name = item.name;
                        if (item.getUseCount() > 0)
                            name = (new StringBuilder(String.valueOf(name)))
                                    .append(" +").append(item.getUseCount()).toString();
                        
                        // Accessory rows are compared against the equipped accessory using the
                        // same rule.
                        AccBagItem equipped = character.getAccessory();
                        if (equipped != null
                                && item.getEffectiveBonus() <= equipped.getEffectiveBonus()) {
                            if (item.getEffectiveBonus() < equipped.getEffectiveBonus())
                                statRows[i].setDelta(-1);
                            else
                                statRows[i].setDelta(0);
                        } else {
                            statRows[i].setDelta(1);
                        }
                        
                        statRows[i].setLabels(name, item.getDescription());
                        slotSprites[i] = new Sprite(365F, startY + 190,
                                getTexture(item.code));
                        startY += 60;
                    }
                }
                break;

            case 3:
                for (int i = 0; i < slotSprites.length; i++) {
                    int page = slotSprites.length * pageIndex + i;
                    if (page >= materialItems.length)
                        break;
                    
                    BaseItem item = materialItems[slotSprites.length * pageIndex + i];
                    if (item != null) {
                        int count = 0;
                        // Kinds 4, 5 and 6 are the only ones whose stack count is read. Any other
                        // kind is labelled " x0".
                        switch (item.kind) {
                            case 4:
                                count = ((PotionBagItem) item).getCount();
                                break;
                            case 5:
                                count = ((EnhanceBagItem) item).getCount();
                                break;
                            case 6:
                                count = ((JunkBagItem) item).getCount();
                                break;
                        }
                        String name = (new StringBuilder(String.valueOf(item.name)))
                                .append(" x").append(count).toString();
                        // -2 marks a material row, which has no comparison to the equipped gear.
                        statRows[i].setDelta(-2);
                        statRows[i].setLabels(name, item.getDescription());
                        slotSprites[i] = new Sprite(365F, startY + 190,
                                getTexture(item.code));
                        startY += 60;
                    }
                }
                break;
        }
        
        // All new sprites are attached after the loop, so a partly built page is never attached.
        for (int i = 0; i < slotSprites.length; i++) {
            if (slotSprites[i] != null)
                sceneEntities.attachChild(slotSprites[i]);
        }
        
        busy = false;
        saveData.save();
        bag.save();
    }

    /**
     * A slot turns red at 20% durability or below and white otherwise. An empty slot keeps its
     * current tint.
     */
    void updateDurabilityColors() {
        if (character.getWeapon() != null) {
            if (character.getWeapon().getDurabilityRatio() <= 0.2F)
                weaponSlotButton.setColor(1.0F, 0.0F, 0.0F);
            else
                weaponSlotButton.setColor(1.0F, 1.0F, 1.0F);
        }
        if (character.getArmor() != null) {
            if (character.getArmor().getDurabilityRatio() <= 0.2F)
                armorSlotButton.setColor(1.0F, 0.0F, 0.0F);
            else
                armorSlotButton.setColor(1.0F, 1.0F, 1.0F);
        }
        if (character.getAccessory() != null) {
            if (character.getAccessory().getDurabilityRatio() <= 0.2F)
                accessorySlotButton.setColor(1.0F, 0.0F, 0.0F);
            else
                accessorySlotButton.setColor(1.0F, 1.0F, 1.0F);
        }
    }
}

/*
 * Scene that lists ranked characters six to a page, from one of two '@'-separated texts. listMode
 * 0 uses locally generated sample data, and listMode 1 uses the server response. prepareRankList
 * may upload the player's character first, then chooses between the cached "rankl" text and a
 * server request by an expiry stamp. Both generateRankingData and setServerResponse store their
 * text and call refreshRows, which parses the current page into MissionSlot rows. Server calls go
 * out only when onLoad found a Google account name.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class TitleSceneMain extends BaseScene {
    CharacterFigure figure;
    /**
     * Stays empty when no Google account is found, and an empty name suppresses every server
     * request.
     */
    String accountName;
    private String rankingData;
    /**
     * Player ids drawn as selected in the list. The list is cleared on unload.
     */
    ArrayList<String> entries;
    String serverResponse;
    int pageIndex;
    /**
     * Chooses the source for refreshRows: 0 for rankingData, 1 for serverResponse.
     */
    int listMode;
    TouchArea[] buttons;
    LabelButton hireButtonOne;
    LabelButton hireButtonTwo;
    LabelButton hireButtonThree;
    LabelButton hireButtonFour;
    LabelButton hireButtonFive;
    LabelButton hireButtonSix;
    LabelButton hireButtonSeven;
    LabelButton hireButtonEight;
    LabelButton hireButtonNine;
    LabelButton hireButtonTen;
    LabelButton pageLabel;
    LabelButton notifyText;
    LabelButton mainPtLabel;
    LabelButton mainLvLabel;
    LabelButton mainHpLabel;
    LabelButton mainAtkLabel;
    LabelButton mainDefLabel;
    LabelButton mainGoldLabel;
    SelectSprite hireWindowIcon;
    TouchButton prevArrow;
    BattleUnit player;
    TouchButton nextArrow;
    InventoryManager characterStore;
    SaveFile missionKey;
    DateUtils nameFilter;
    SaveFile rankKey;
    Sprite figureWindow;
    TouchButton confirmButton;
    Sprite notifyWindow;
    ItemCatalog rankingStore;
    /**
     * Six rows, so each page holds six entries and page n starts at entry 6n.
     */
    MissionSlot[] rows;
    MissionSlot nextPageRow;
    GameData settings;
    MutableInt randomSeed;
    private NetworkClient networkClient;

    public TitleSceneMain() {
        settings = GameData.getInstance();
        buttons = new TouchArea[2];
        rows = new MissionSlot[6];
        listMode = 0;
        pageIndex = 0;
        missionKey = SaveManager.getInstance().getFile("mission");
        rankKey = SaveManager.getInstance().getFile("");
        SaveManager.getInstance().getFile("temp");
        ServerConfig serverConfig = ServerConfig.getInstance();
        serverConfig.getConnection();
        networkClient = new NetworkClient("");
        nameFilter = DateUtils.getInstance();
        entries = new ArrayList();
        characterStore = InventoryManager.getInstance();
        accountName = "";
        randomSeed = new MutableInt(0);
        rankingStore = ItemCatalog.getInstance();
    }

    // A row was tapped (nextPageRow): fills the hire window and shows it.
    final void onSlotSelected() {
        activity.runOnUiThread(new CharInfoRefresher(this));
        showLayer("HireWindow");
    }

    // Sends the character info unless the stored value is still valid.
    final void uploadCharacterIfDue() {
        // A stored "null" means nothing has been uploaded yet, so the upload runs. Otherwise it
        // runs only once DateUtils reports the stored stamp expired.
        String stored = rankKey.getString("");
        if (!stored.equals("null")) {
            if (!DateUtils.isExpired(stored)) {
                return;
            }
        }
        sendCharacterInfo();
    }

    // Uploads the character when due, then shows the server ranking, falling back to the cached
    // list when it may not be refreshed.
    final void prepareRankList() {
        uploadCharacterIfDue();
        listMode = 1;
        // Rows are hidden before the new source is drawn, so entries from the previous mode never
        // linger.
        clearRows();
        String stored = rankKey.getString("rank");
        // The cached "rankl" text is used while the "rank" stamp is valid, or when it has expired
        // but there is no network. A missing stamp, or an expired one with network, asks the
        // server.
        if (!stored.equals("null")) {
            if (!DateUtils.isExpired(stored)) {
                setServerResponse(rankKey.getString("rankl"));
            } else if (!isNetworkAvailable()) {
                setServerResponse(rankKey.getString("rankl"));
            } else {
                requestServerRanking();
            }
        } else {
            requestServerRanking();
        }
        // This returns to page 1 and draws whatever serverResponse holds at this moment.
        resetPageAndRefresh();
    }

    final void requestServerRanking() {
        Log.e(sceneName, "Check server!");
        // An empty account name means no Google account was found in onLoad, so no request is
        // sent.
        if (!accountName.equals("")) {
            networkClient.send(new RankCallback(this));
        }
    }

    final void sendCharacterInfo() {
        String look;
        Log.e(sceneName, "Check server!");
        SaveFile preferences = rankKey;
        // The new stamp is written before the account check, so even without an account the next
        // upload waits until this stamp expires.
        preferences.putAndCommit("", DateUtils.formatOffset(12, 5));
        if (!accountName.equals("")) {
            look = GameData.getInstance().getPreferences().getString("color");
            String num = GameData.getInstance().getPreferences().getString("");
            // The body joins the account name and player stats, with markers "!name:", "!job:",
            // "!looking:" and "!equip:". The looking part is the stored "color" value and a second
            // stored value, joined by '_'.
            new ServerRequest("", 4010, new NoOpStringCallback(this),
                    new RequestParams("" + accountName + "!name:" + player.getStatus() + "" + player.getLevel() + "" + player.getMaxHp() + "" + player.getAttack() + "" + player.getDefense() + "!job:" + player.getJob() + "!looking:" + look + "_" + num + "!equip:" + player.getEquipmentKey() + "" + player.getCharType()));
        }
    }

    void setServerResponse(String response) {
        // The text is stored even while listMode is 0. refreshRows reads it only in mode 1.
        serverResponse = response;
        refreshRows();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // 4 and 0 are Android's KEYCODE_BACK and ACTION_DOWN, so Back returns to the title scene
        // and consumes the event.
        if (keyCode == 4 && event.getAction() == 0) {
            playSound("SeClick");
            switchScene("TitleScene");
            result = true;
        }
        return result;
    }

    @Override
    public final void onLoad() {
        sceneEntities.setEnabled(true);
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length > 0) {
            // Only the part before the first '@' of the first account is kept. With no accounts,
            // accountName stays empty.
            accountName = accounts[0].name.split("@")[0];
        }
    }

    @Override
    public final void onLoadScene() {
        activity.runOnUiThread(new HireSceneSetup(this));
    }

    /**
     * Builds 60 sample entries in the same format refreshRows parses, stores them as rankingData
     * and redraws.
     */
    void generateRankingData() {
        String data = "";
        for (int i = 0; i < 60; i++) {
            String id = "" + i;
            String name = "" + i;
            int job = RandomUtil.randomBetween(0, 2);
            String color = "" + RandomUtil.randomBetween(1, 5) + "_" + RandomUtil.randomBetween(1, 5);
            String weaponRoll = "";
            int level;
            int weaponTier;
            int armorTier;
            int accTier;
            int weaponStat;
            int armorStat;
            int accStat;
            // Every nine entries share one bracket. Entries 0–8 use bracket 0 (level 1–3), and so
            // on up to entries 45–53 in bracket 5. Entries 54–59 fall to the default case with
            // levels 35–65.
            switch (i / 9) {
                case 0:
                    level = RandomUtil.randomBetween(1, 3);
                    weaponStat = RandomUtil.randomBetween(0, 4);
                    weaponTier = RandomUtil.randomBetween(1, 2);
                    armorStat = RandomUtil.randomBetween(0, 4);
                    armorTier = RandomUtil.randomBetween(1, 5);
                    accStat = RandomUtil.randomBetween(0, 4);
                    accTier = RandomUtil.randomBetween(1, 2);
                    break;
                case 1:
                    level = RandomUtil.randomBetween(4, 8);
                    weaponStat = RandomUtil.randomBetween(5, 8);
                    armorStat = RandomUtil.randomBetween(5, 8);
                    accStat = RandomUtil.randomBetween(5, 8);
                    weaponTier = RandomUtil.randomBetween(1, 4);
                    armorTier = RandomUtil.randomBetween(1, 10);
                    accTier = RandomUtil.randomBetween(1, 4);
                    break;
                case 2:
                    level = RandomUtil.randomBetween(9, 13);
                    weaponStat = RandomUtil.randomBetween(9, 12);
                    armorStat = RandomUtil.randomBetween(9, 12);
                    accStat = RandomUtil.randomBetween(9, 12);
                    weaponTier = RandomUtil.randomBetween(1, 6);
                    armorTier = RandomUtil.randomBetween(1, 15);
                    accTier = RandomUtil.randomBetween(1, 6);
                    break;
                case 3:
                    level = RandomUtil.randomBetween(13, 17);
                    weaponStat = RandomUtil.randomBetween(13, 16);
                    armorStat = RandomUtil.randomBetween(13, 16);
                    accStat = RandomUtil.randomBetween(13, 16);
                    weaponTier = RandomUtil.randomBetween(1, 8);
                    armorTier = RandomUtil.randomBetween(1, 20);
                    accTier = RandomUtil.randomBetween(1, 8);
                    break;
                case 4:
                    level = RandomUtil.randomBetween(17, 23);
                    weaponStat = RandomUtil.randomBetween(17, 20);
                    armorStat = RandomUtil.randomBetween(17, 20);
                    accStat = RandomUtil.randomBetween(17, 20);
                    weaponTier = RandomUtil.randomBetween(1, 10);
                    armorTier = RandomUtil.randomBetween(1, 25);
                    accTier = RandomUtil.randomBetween(1, 10);
                    break;
                case 5:
                    level = RandomUtil.randomBetween(23, 30);
                    weaponStat = RandomUtil.randomBetween(21, 26);
                    armorStat = RandomUtil.randomBetween(21, 26);
                    accStat = RandomUtil.randomBetween(21, 26);
                    weaponTier = RandomUtil.randomBetween(1, 11);
                    armorTier = RandomUtil.randomBetween(1, 32);
                    accTier = RandomUtil.randomBetween(1, 10);
                    break;
                default:
                    level = RandomUtil.randomBetween(35, 65);
                    weaponStat = RandomUtil.randomBetween(27, 32);
                    armorStat = RandomUtil.randomBetween(27, 32);
                    accStat = RandomUtil.randomBetween(27, 32);
                    weaponTier = RandomUtil.randomBetween(1, 11);
                    armorTier = RandomUtil.randomBetween(1, 32);
                    accTier = RandomUtil.randomBetween(1, 10);
                    break;
            }
            // All three job cases build the same "tier+stat" text.
            switch (job) {
                case 0:
                    weaponRoll = "" + weaponTier + "+" + weaponStat;
                    break;
                case 1:
                    weaponRoll = "" + weaponTier + "+" + weaponStat;
                    break;
                case 2:
                    weaponRoll = "" + weaponTier + "+" + weaponStat;
                    break;
            }
            String armorRoll = "" + armorTier + "+" + armorStat;
            String accRoll = "" + accTier + "+" + accStat;
            // For example, weapon tier 3 with stat 5, armor 2+7 and accessory 1+4 give
            // "3+5_2+7_1+4". The three rolls also look up the items whose bonuses are added below.
            String equipKey = weaponRoll + "_" + armorRoll + "_" + accRoll;
            Equipment weapon = rankingStore.getItem(weaponRoll);
            ArmorBagItem armor = rankingStore.getCommonItem(armorRoll);
            AccBagItem accessory = rankingStore.getRareItem(accRoll);
            // Base stat grown by level, plus the bonus of the matching equipment
            int accBase = ShopPrices.basePrice.get() + ItemCosts.potionCost.get() * level;
            int accUp = accessory.getEffectiveBonus() + accBase;
            int weaponBase = ShopPrices.towerPrice.get() + ItemCosts.scrollCost.get() * level;
            int weaponUp = weapon.getEffectiveBonus() + weaponBase;
            int armorBase = ShopPrices.upgradePrice.get() + ItemCosts.keyCost.get() * level;
            int armorUp = armor.getEffectiveBonus() + armorBase;
            // Fields: rank (always 0), id, name, level, accUp, weaponUp, armorUp, job, color,
            // equipKey. They are split by '!', with '@' ending each entry. There is no eleventh
            // field, so refreshRows falls back to charType 0.
            data = new StringBuilder(String.valueOf(data)).append(0).append("!").append(id).append("!").append(name).append("!").append(level).append("!").append(accUp).append("!").append(weaponUp).append("!").append(armorUp).append("!").append(job).append("!").append(color).append("!").append(equipKey).append("@").toString();
        }
        rankingData = data;
        refreshRows();
    }

    void refreshRows() {
        String source = "";
        switch (listMode) {
            case 0:
                source = rankingData;
                break;
            case 1:
                source = serverResponse;
                break;
        }
        // A null or "null" source leaves the rows exactly as they were, without even hiding them.
        if (source != null && !source.equals("null")) {
            String[] entries = source.split("@");
            // On page 1, base starts at 6 and the loop reads entries 6 to 11. Empty or unparsable
            // entries use up a position but fill no row, so a page can show fewer than six.
            int base = pageIndex * rows.length;
            int i = 0;
            while (base < (pageIndex + 1) * rows.length && base < entries.length) {
                String entry = entries[base];
                if (i < rows.length) {
                    boolean validRow = !entry.equals("");
                    if (validRow) {
                        // Too few fields or a non-numeric number throws, and the entry is dropped
                        // silently.
                        try {
                            String[] parts = entry.split("!");
                            int rank = Integer.valueOf(parts[0]);
                            String playerId = parts[1];
                            String pName = parts[2];
                            int level = Integer.valueOf(parts[3]);
                            int accUp = Integer.valueOf(parts[4]);
                            int weaponUp = Integer.valueOf(parts[5]);
                            int armorUp = Integer.valueOf(parts[6]);
                            int job = Integer.valueOf(parts[7]);
                            String color = parts[8];
                            String equipData = parts[9];
                            int charType = 0;
                            // The eleventh field is optional, and charType stays 0 when it is
                            // missing or not a number.
                            try {
                                charType = Integer.valueOf(parts[10]);
                            } catch (Exception e) {
                            }
                            // Power adds a banded scaling of weaponUp and of armorUp, with integer
                            // division. For example, weaponUp 50 falls in the under-85 band:
                            // 50*400/85 = 235. ArmorUp 100 falls in the under-165 band:
                            // 100*900/165 = 545. Power is 780.
                            int power = 0;
                            if (weaponUp < 38) {
                                power = 0 + (weaponUp * 220) / 38;
                            } else if (weaponUp < 85) {
                                power = 0 + (weaponUp * 400) / 85;
                            } else if (weaponUp < 140) {
                                power = 0 + (weaponUp * 900) / 140;
                            } else if (weaponUp < 204) {
                                power = 0 + (weaponUp * 1600) / 204;
                            } else {
                                power = 0 + (weaponUp * 3000) / 365;
                            }
                            if (armorUp < 37) {
                                power += (armorUp * 220) / 37;
                            } else if (armorUp < 90) {
                                power += (armorUp * 400) / 90;
                            } else if (armorUp < 165) {
                                power += (armorUp * 900) / 165;
                            } else if (armorUp < 294) {
                                power += (armorUp * 1600) / 294;
                            } else {
                                power += (armorUp * 3000) / 489;
                            }
                            rows[i].setValues(level, pName, power, rank);
                            rows[i].setSlotData(rank, accUp, weaponUp, armorUp, job, color, equipData, charType);
                            rows[i].setTitle(playerId);
                            boolean isSelected = false;
                            // The local array named entries shadows the field, so this.entries is
                            // needed for the selected-id list.
                            Iterator it = this.entries.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (((String) it.next()).equals(playerId)) {
                                    isSelected = true;
                                    break;
                                }
                            }
                            rows[i].setSelected(isSelected);
                            rows[i].setVisible(true);
                            i++;
                        } catch (Exception e2) {
                        }
                    }
                }
                base++;
            }
            // Unused rows get the -1 sentinels, lose their selection and are hidden.
            while (i < rows.length) {
                rows[i].setValues(-1, "", -1, -1);
                rows[i].setSelected(false);
                rows[i].setVisible(false);
                i++;
            }
        }
    }

    /**
     * Unlike the tail of refreshRows, this leaves each row's selected state unchanged.
     */
    void clearRows() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setValues(-1, "", -1, -1);
            rows[i].setVisible(false);
        }
    }

    void resetPageAndRefresh() {
        pageIndex = 0;
        // The label is one-based, so pageIndex 0 shows "1".
        pageLabel.setText(new StringBuilder(String.valueOf(pageIndex + 1)).toString());
        refreshRows();
    }

    @Override
    public final void onUnloadScene() {
        unloadResources();
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = null;
        }
        prevArrow = null;
        nextArrow = null;
        // The mission file is saved before the selected ids are cleared and the scene entities
        // disposed.
        missionKey.save();
        entries.clear();
        sceneEntities.dispose();
    }
}

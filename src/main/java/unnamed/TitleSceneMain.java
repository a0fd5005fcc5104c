package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class TitleSceneMain extends BaseScene {
    Point2 position;
    String accountName;
    private String rankingData;
    ArrayList entries;
    String serverResponse;
    int pageIndex;
    int listMode;
    MenuButton[] buttons;
    StaticText hireButtonOne;
    StaticText hireButtonTwo;
    StaticText hireButtonThree;
    StaticText hireButtonFour;
    StaticText hireButtonFive;
    StaticText hireButtonSix;
    StaticText hireButtonSeven;
    StaticText hireButtonEight;
    StaticText hireButtonNine;
    StaticText hireButtonTen;
    StaticText pageLabel;
    StaticText pageCountLabel;
    StaticText titleLabel;
    StaticText serverLabel;
    StaticText statusLabel;
    StaticText nameLabel;
    StaticText rankLabel;
    StaticText infoLabel;
    RankSprite titleLayer;
    Button pauseButton;
    Enemy player;
    Button backButton;
    PlayerData characterStore;
    Preferences missionKey;
    NameValidator nameFilter;
    Preferences rankKey;
    ItemSprite serverLayer;
    Button confirmButton;
    ItemSprite itemSprite;
    ItemDatabase rankingStore;
    MissionSlot[] rows;
    MissionSlot nextPageRow;
    DataStore settings;
    Counter randomSeed;
    private NetworkClient networkClient;

    public TitleSceneMain() {
        settings = DataStore.getInstance();
        buttons = new MenuButton[2];
        rows = new MissionSlot[6];
        listMode = 0;
        pageIndex = 0;
        missionKey = GameContext.getInstance().getPreferences("mission");
        rankKey = GameContext.getInstance().getPreferences("");
        GameContext.getInstance().getPreferences("temp");
        ServerConfig serverConfig = ServerConfig.getInstance();
        serverConfig.getConnection();
        networkClient = new NetworkClient("");
        nameFilter = NameValidator.getInstance();
        entries = new ArrayList();
        characterStore = PlayerData.getInstance();
        accountName = "";
        randomSeed = new Counter(0);
        rankingStore = ItemDatabase.getInstance();
    }

    static void access$600(TitleSceneMain scene) {
        scene.activity.runOnUiThread(new HireWindowSetup(scene));
        scene.showLayer("HireWindow");
    }

    // Sends the character info unless the stored value is still valid.
    static void access$800(TitleSceneMain scene) {
        String stored = scene.rankKey.getString("");
        if (!stored.equals("null")) {
            if (!NameValidator.isValid(stored)) {
                return;
            }
        }
        scene.sendCharacterInfo();
    }

    // Shows the server ranking, falling back to the cached list when it may not be refreshed.
    static void access$900(TitleSceneMain scene) {
        scene.listMode = 1;
        scene.clearRows();
        String stored = scene.rankKey.getString("rank");
        if (!stored.equals("null")) {
            if (!NameValidator.isValid(stored)) {
                scene.setServerResponse(scene.rankKey.getString("rankl"));
            } else if (!scene.hasNetwork()) {
                scene.setServerResponse(scene.rankKey.getString("rankl"));
            } else {
                scene.requestServerRanking();
            }
        } else {
            scene.requestServerRanking();
        }
        scene.resetPageAndRefresh();
    }

    final void requestServerRanking() {
        Log.e(sceneName, "Check server!");
        if (!accountName.equals("")) {
            networkClient.send(new RankCallback(this));
        }
    }

    final void sendCharacterInfo() {
        String look;
        Log.e(sceneName, "Check server!");
        Preferences preferences = rankKey;
        preferences.putAndCommit("", NameValidator.formatOffset(12, 5));
        if (!accountName.equals("")) {
            look = DataStore.getInstance().getPreferences().getString("color");
            String num = DataStore.getInstance().getPreferences().getString("");
            new ServerRequest("", 4010, new NoOpStringCallback(this),
                    new CharInfoPayload("" + accountName + "!name:" + player.getStatus() + "" + player.getLevel() + "" + player.getMaxHp() + "" + player.getAtk() + "" + player.getDef() + "!job:" + player.getJob() + "!looking:" + look + "_" + num + "!equip:" + player.getEquipKey() + "" + player.getCharType()));
        }
    }

    void setServerResponse(String response) {
        serverResponse = response;
        refreshRows();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == 4 && event.getAction() == 0) {
            playSound("SeClick");
            changeScene("TitleScene");
            result = true;
        }
        return result;
    }

    @Override
    public final void onLoad() {
        SceneLayer.setActive(true);
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length > 0) {
            accountName = accounts[0].name.split("@")[0];
        }
    }

    @Override
    public final void onSceneTouch() {
        activity.runOnUiThread(new HireSceneSetup(this));
    }

    void generateRankingData() {
        String data = "";
        for (int i = 0; i < 60; i++) {
            String id = "" + i;
            String name = "" + i;
            int job = RandomUtil.nextInt(0, 2);
            String color = "" + RandomUtil.nextInt(1, 5) + "_" + RandomUtil.nextInt(1, 5);
            String weaponRoll = "";
            int level;
            int weaponTier;
            int armorTier;
            int accTier;
            int weaponStat;
            int armorStat;
            int accStat;
            switch (i / 9) {
                case 0:
                    level = RandomUtil.nextInt(1, 3);
                    weaponStat = RandomUtil.nextInt(0, 4);
                    weaponTier = RandomUtil.nextInt(1, 2);
                    armorStat = RandomUtil.nextInt(0, 4);
                    armorTier = RandomUtil.nextInt(1, 5);
                    accStat = RandomUtil.nextInt(0, 4);
                    accTier = RandomUtil.nextInt(1, 2);
                    break;
                case 1:
                    level = RandomUtil.nextInt(4, 8);
                    weaponStat = RandomUtil.nextInt(5, 8);
                    armorStat = RandomUtil.nextInt(5, 8);
                    accStat = RandomUtil.nextInt(5, 8);
                    weaponTier = RandomUtil.nextInt(1, 4);
                    armorTier = RandomUtil.nextInt(1, 10);
                    accTier = RandomUtil.nextInt(1, 4);
                    break;
                case 2:
                    level = RandomUtil.nextInt(9, 13);
                    weaponStat = RandomUtil.nextInt(9, 12);
                    armorStat = RandomUtil.nextInt(9, 12);
                    accStat = RandomUtil.nextInt(9, 12);
                    weaponTier = RandomUtil.nextInt(1, 6);
                    armorTier = RandomUtil.nextInt(1, 15);
                    accTier = RandomUtil.nextInt(1, 6);
                    break;
                case 3:
                    level = RandomUtil.nextInt(13, 17);
                    weaponStat = RandomUtil.nextInt(13, 16);
                    armorStat = RandomUtil.nextInt(13, 16);
                    accStat = RandomUtil.nextInt(13, 16);
                    weaponTier = RandomUtil.nextInt(1, 8);
                    armorTier = RandomUtil.nextInt(1, 20);
                    accTier = RandomUtil.nextInt(1, 8);
                    break;
                case 4:
                    level = RandomUtil.nextInt(17, 23);
                    weaponStat = RandomUtil.nextInt(17, 20);
                    armorStat = RandomUtil.nextInt(17, 20);
                    accStat = RandomUtil.nextInt(17, 20);
                    weaponTier = RandomUtil.nextInt(1, 10);
                    armorTier = RandomUtil.nextInt(1, 25);
                    accTier = RandomUtil.nextInt(1, 10);
                    break;
                case 5:
                    level = RandomUtil.nextInt(23, 30);
                    weaponStat = RandomUtil.nextInt(21, 26);
                    armorStat = RandomUtil.nextInt(21, 26);
                    accStat = RandomUtil.nextInt(21, 26);
                    weaponTier = RandomUtil.nextInt(1, 11);
                    armorTier = RandomUtil.nextInt(1, 32);
                    accTier = RandomUtil.nextInt(1, 10);
                    break;
                default:
                    level = RandomUtil.nextInt(35, 65);
                    weaponStat = RandomUtil.nextInt(27, 32);
                    armorStat = RandomUtil.nextInt(27, 32);
                    accStat = RandomUtil.nextInt(27, 32);
                    weaponTier = RandomUtil.nextInt(1, 11);
                    armorTier = RandomUtil.nextInt(1, 32);
                    accTier = RandomUtil.nextInt(1, 10);
                    break;
            }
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
            String equipKey = weaponRoll + "_" + armorRoll + "_" + accRoll;
            WeaponItem weapon = rankingStore.getWeapon(weaponRoll);
            ArmorItem armor = rankingStore.getArmor(armorRoll);
            AccessoryItem accessory = rankingStore.getAccessory(accRoll);
            // Base stat grown by level, plus the bonus of the matching equipment
            int accBase = BaseStat.ACCESSORY.get().intValue() + StatGrowth.ACCESSORY.get().intValue() * level;
            int accUp = accessory.getBonus() + accBase;
            int weaponBase = BaseStat.WEAPON.get().intValue() + StatGrowth.WEAPON.get().intValue() * level;
            int weaponUp = weapon.getBonus() + weaponBase;
            int armorBase = BaseStat.ARMOR.get().intValue() + StatGrowth.ARMOR.get().intValue() * level;
            int armorUp = armor.getBonus() + armorBase;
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
        if (source != null && !source.equals("null")) {
            String[] entries = source.split("@");
            int base = pageIndex * rows.length;
            int i = 0;
            while (base < (pageIndex + 1) * rows.length && base < entries.length) {
                String entry = entries[base];
                if (i < rows.length) {
                    boolean validRow = !entry.equals("");
                    if (validRow) {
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
                            try {
                                charType = Integer.valueOf(parts[10]);
                            } catch (Exception e) {
                            }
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
                            rows[i].setActive(true);
                            i++;
                        } catch (Exception e2) {
                        }
                    }
                }
                base++;
            }
            while (i < rows.length) {
                rows[i].setValues(-1, "", -1, -1);
                rows[i].setSelected(false);
                rows[i].setActive(false);
                i++;
            }
        }
    }

    void clearRows() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setValues(-1, "", -1, -1);
            rows[i].setActive(false);
        }
    }

    void resetPageAndRefresh() {
        pageIndex = 0;
        pageCountLabel.setText(new StringBuilder(String.valueOf(pageIndex + 1)).toString());
        refreshRows();
    }

    @Override
    public final void onUnloadScene() {
        releaseResources();
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = null;
        }
        pauseButton = null;
        backButton = null;
        missionKey.save();
        entries.clear();
        clearState();
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * Holds the party list. Unit 0 is treated specially: it is the player's character and the only
 * unit saved.
 */
public class GameData {
	public static GameData instance = null;
	
	SaveFile currentSaveFile;
	ArrayList units = new ArrayList(10);
	SaveFile idSave = SaveManager.getInstance().getFile("id");
	GameScene scene;
	int points;
	
	private GameData(GameScene gs) {
		scene = gs;
		points = idSave.getInt("pt");
	}
	
	public static GameData getInstance() {
		return instance;
	}
	
	/**
	 * Only the first call creates the instance; later calls ignore gs and return the existing one.
	 * getInstance() returns null until this has run.
	 */
	public static GameData getInstance(GameScene gs) {
		if (instance == null) {
			instance = new GameData(gs);
		}
		return instance;
	}

	/**
	 * Stops every unit and empties the party, before another character is loaded.
	 */
	public void reload() {
		for (Object unit: units) {
			((BattleUnit) unit).stopAllActions();
		}
		units.clear();
		
	}
	
	public BattleUnit createCharacter(String partID, String eyeID) {
		// Spawn x starts at 500 and moves 100 left per unit already listed: with 2 units present
		// the new one gets x = 300.
		BattleUnit unit = new BattleUnit(scene, 500 - units.size() * 100, 220, 
				scene.getTexture("Body" + partID).deepCopy(),
				scene.getTexture("Hand" + partID).deepCopy(),
				scene.getTexture("Eye" + eyeID).deepCopy());
		units.add(unit);
		return unit;
	}

	/**
	 * The save file of the character in play, set by saveCharacter.
	 */
	public SaveFile getPreferences() {
		return currentSaveFile;
	}

	public BattleUnit getUnit(int i) {
		if (i >= units.size()) {
			return null;
		}
		return (BattleUnit) units.get(i);
	}
	
	public int getPartyCount() {
		return units.size();
	}
	
	public ArrayList getUnits () {
		return units;
	}

	/**
	 * Highest single defense in the party, or 0 when the list is empty.
	 */
	public int getDefense() {
		int maxteamDefVal = 0;
		for (Object obj: units) {
			if (maxteamDefVal < ((BattleUnit)obj).getDefense())
				maxteamDefVal = ((BattleUnit)obj).getDefense();
		}
		
		return maxteamDefVal;
	}
	
	/**
	 * Returns null only for an empty list. If no living unit is within 1000 of x, unit 0 is
	 * returned even when dead.
	 */
	public BattleUnit findNearest(float x) {
		BattleUnit nearUnit = null;
		if (units.size() == 0)
			return nearUnit;
		float distance = 1000;
		nearUnit = (BattleUnit) units.get(0);
		for (int i = 0; i < units.size(); i++) {
			BattleUnit unit = (BattleUnit) units.get(i);
			if (Math.abs(x - unit.getX())	< distance && unit.isDead() == false) {
				distance = Math.abs(x - unit.getX());
				nearUnit = (BattleUnit) units.get(i);
			}
		}
		
		return nearUnit;
	}
	
	public int getPoints() {
		return points;
	}
	
	/**
	 * Only unit 0 is written to the current save file. Nothing is saved when the list is empty.
	 */
	public void save() {
		if (units.size() > 0) {
			BattleUnit unit = (BattleUnit) units.get(0);
			unit.saveState(currentSaveFile);
		}
			
		
	}

	public void saveCharacter(SaveFile data) {
		currentSaveFile = data;
	}

	/**
	 * Called by each unit when it is reset (BattleUnit.resetState): places it on the title scene.
	 * Positions fan out from 380 in steps of 70 by list index; index 1 also forces y to 240.
	 * Indexes above 9 are left where they are.
	 */
	public void addUnit(BattleUnit unit) {
		for (int i = 0; i < units.size(); i++) {
			if (units.get(i) == unit) {
				switch (i) {
				case 0:
					unit.setPosition(380, unit.getY());
					break;
				case 1:
					unit.setPosition(310, 240);
					break;
				case 2:
					unit.setPosition(450, unit.getY());
					break;
				case 3:
					unit.setPosition(240, unit.getY());
					break;
				case 4:
					unit.setPosition(520, unit.getY());
					break;
				case 5:
					unit.setPosition(170, unit.getY());
					break;
				case 6:
					unit.setPosition(590, unit.getY());
					break;
				case 7:
					unit.setPosition(100, unit.getY());
					break;
				case 8:
					unit.setPosition(660, unit.getY());
					break;
				case 9:
					unit.setPosition(730, unit.getY());
					break;
				}
			}
		}
	}

	/**
	 * Committed immediately to the "id" save, which the constructor reads back on the next start.
	 */
	public void setPoints(int pt) {
		points = pt;
		idSave.putInt("pt", pt);
		idSave.save();
	}


}

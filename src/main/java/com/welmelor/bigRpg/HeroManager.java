package com.welmelor.bigRpg;

import com.welmelor.bigRpg.scene.GameScene;

import java.util.ArrayList;

import unnamed.SaveData;
import unnamed.SaveManager;

/**
 * Holds the party list. Hero 0 is treated specially: it is the only hero saved and the only one
 * kept by clearHireHero.
 */
public class HeroManager {
	public static HeroManager instance = null;
	
	SaveData mCurrentSaveFile;
	ArrayList mHeroList = new ArrayList(10);
	SaveData idSave = SaveManager.getInstance().getSave("id");
	GameScene mScene;
	int mPt;
	
	private HeroManager(GameScene gs) {
		mScene = gs;
		mPt = idSave.getInt("pt");
	}
	
	public static HeroManager getInstance() {
		return instance;
	}
	
	/**
	 * Only the first call creates the instance; later calls ignore gs and return the existing one.
	 * getInstance returns null until this has run.
	 */
	public static HeroManager init(GameScene gs) {
		if (instance == null) {
			instance = new HeroManager(gs);
		}
		return instance;
	}

	public void clearHeroList() {
		for (Object objHero: mHeroList) {
			((Hero) objHero).destroyHero();
		}
		mHeroList.clear();
		
	}

	public void clearHireHero() {
		int size = mHeroList.size();
		
		for (int i = 0; i < size; i++) {
			if (i != 0) {
				((Hero) mHeroList.get(i)).destroyHero();
			}
		}
		// Removing index 1 shifts the rest down, so size-1 removals leave only hero 0.
		for (int i = 1; i < size; i++) {
			mHeroList.remove(1);
		}
		
	}
	
	public Hero createHero(String partID, String eyeID) {
		// Spawn x starts at 500 and moves 100 left per hero already listed: with 2 heroes present
		// the new one gets x = 300.
		Hero hero = new Hero(mScene, 500 - mHeroList.size() * 100, 220, 
				mScene.getTexture("Body" + partID).deepCopy(),
				mScene.getTexture("Hand" + partID).deepCopy(),
				mScene.getTexture("Eye" + eyeID).deepCopy());
		mHeroList.add(hero);
		return hero;
	}

	public int getBowHeroAmount() {
		int bowHero = 0;
		for (int i = 0; i < mHeroList.size(); i++) {
			Hero hero = (Hero) mHeroList.get(i);
			if (hero.getJob() == 1) {
				bowHero++;
			}
		}
		
		return bowHero;
	}

	public SaveData getCurrentSaveSlot() {
		return mCurrentSaveFile;
	}

	public Hero getHero(int i) {
		if (i >= mHeroList.size()) {
			return null;
		}
		return (Hero) mHeroList.get(i);
	}
	
	public int getHeroAmount() {
		return mHeroList.size();
	}
	
	public ArrayList getHeroList () {
		return mHeroList;
	}

	public int getMagicHeroAmount() {
		int magicHero = 0;
		for (int i = 0; i < mHeroList.size(); i++) {
			Hero hero = (Hero) mHeroList.get(i);
			if (hero.getJob() == 2) {
				magicHero++;
			}
		}
		
		return magicHero;
	}

	public int getMaxTeamAtkValue() {
		int maxteamatkVal = 0;
		for (Object obj: mHeroList) {
			maxteamatkVal += ((Hero)obj).getTotalAtkForView();
		}
		
		// Returns the mean, not the maximum. An empty list makes this an integer division by zero,
		// which throws ArithmeticException.
		return maxteamatkVal / mHeroList.size();
	}

	/**
	 * Highest single defense in the party, or 0 when the list is empty.
	 */
	public int getMaxTeamDefValue() {
		int maxteamDefVal = 0;
		for (Object obj: mHeroList) {
			if (maxteamDefVal < ((Hero)obj).getTotalDef())
				maxteamDefVal = ((Hero)obj).getTotalDef();
		}
		
		return maxteamDefVal;
	}
	
	/**
	 * Returns null only for an empty list. If no living hero is within 1000 of x, hero 0 is
	 * returned even when dead.
	 */
	public Hero getNearHero(float x) {
		Hero nearHero = null;
		if (mHeroList.size() == 0)
			return nearHero;
		float distance = 1000;
		nearHero = (Hero) mHeroList.get(0);
		for (int i = 0; i < mHeroList.size(); i++) {
			Hero hero = (Hero) mHeroList.get(i);
			if (Math.abs(x - hero.getX())	< distance && hero.getIsDie() == false) {
				distance = Math.abs(x - hero.getX());
				nearHero = (Hero) mHeroList.get(i);
			}
		}
		
		return nearHero;
	}
	
	public int getPT() {
		return mPt;
	}

	public void removeHero(int i) {
		mHeroList.remove(i);
	}
	
	/**
	 * Only hero 0 is written to the current slot. Nothing is saved when the list is empty.
	 */
	public void save() {
		if (mHeroList.size() > 0) {
			Hero hero = (Hero) mHeroList.get(0);
			hero.saveTo(mCurrentSaveFile);
		}
			
		
	}

	public void setCurrentSaveFile(SaveData data) {
		mCurrentSaveFile = data;
	}

	/**
	 * Title positions fan out from 380 in steps of 70 by list index; index 1 also forces y to 240.
	 * Indexes above 9 are left where they are.
	 */
	public void setHeroPositionOnTitleScene(Hero hero) {
		for (int i = 0; i < mHeroList.size(); i++) {
			if (mHeroList.get(i) == hero) {
				switch (i) {
				case 0:
					hero.setPosition(380, hero.getY());
					break;
				case 1:
					hero.setPosition(310, 240);
					break;
				case 2:
					hero.setPosition(450, hero.getY());
					break;
				case 3:
					hero.setPosition(240, hero.getY());
					break;
				case 4:
					hero.setPosition(520, hero.getY());
					break;
				case 5:
					hero.setPosition(170, hero.getY());
					break;
				case 6:
					hero.setPosition(590, hero.getY());
					break;
				case 7:
					hero.setPosition(100, hero.getY());
					break;
				case 8:
					hero.setPosition(660, hero.getY());
					break;
				case 9:
					hero.setPosition(730, hero.getY());
					break;
				}
			}
		}
	}

	/**
	 * Committed immediately to the "id" save, which the constructor reads back on the next start.
	 */
	public void setPT(int pt) {
		mPt = pt;
		idSave.putInt("pt", pt);
		idSave.commit();
	}


}

/*
 * Keeps one shared manager for a scene's monsters, created by init and read back through
 * getInstance. It holds a queue of pending MonsterData and a list of live Monster objects.
 * getMonsterData turns a name into stats, and addMondster queues that data. setAllMonsterMaxHp can
 * then scale the queued hit points. startMonster spawns the first wave from the head of the queue,
 * and replenMonster adds one more near the camera with a fade-in. Stats are copied from the data
 * when each monster is created, so scaling only affects monsters created afterwards.
 */
package com.welmelor.bigRpg;

import com.welmelor.bigRpg.monster.Monster;
import com.welmelor.bigRpg.monster.MonsterData;
import com.welmelor.bigRpg.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FadeModifier;
import unnamed.ModifierListener;
import unnamed.RandomUtil;
import unnamed.ReplenListener;
import unnamed.TiledTexture;

public class MonsterManager
{
	//-------------------------------
	// VARIABLES
	//-------------------------------
	public static MonsterManager instance = null;	
	
	GameScene mScene;
	/**
	 * Pending spawns, consumed from index 0. The same MonsterData object can appear many times,
	 * because addMondster adds one reference repeatedly.
	 */
	ArrayList mMonsterDataList = new ArrayList();
	/**
	 * Monsters that have been created and attached to the scene's monster entity.
	 */
	ArrayList mMonsterList = new ArrayList();
	/**
	 * Caps the number of monsters startMonster creates in one call; replenMonster does not check
	 * it.
	 */
	int mMaxAmount = 20;
	
	//-------------------------------
	// LISTENER
	//-------------------------------
	ModifierListener mReplenListener;
	
	//-------------------------------
	// CONSTRUCT
	//-------------------------------
	private MonsterManager(GameScene pScene)
	{
		mScene = pScene;
		
		// One listener is shared by every fade-in that replenMonster registers, and it is given
		// this manager.
		mReplenListener = new ReplenListener(this);
	}
	
	//-------------------------------
	// GET
	//-------------------------------
	private int bonus(int i, float pLevelBonus)
	{
		// Adds the bonus, then truncates toward zero: 50 + 1.6 = 51.6 becomes 51.
		return (int)(i + pLevelBonus);
	}
	
	private Monster createMonster(MonsterData pData, TiledTexture texture)
	{
		// Every monster starts at x 900, y 0; y is replaced just below and callers may move x.
		Monster monster = new Monster(mScene, pData.getIsShoot(), pData.getBulletType(), pData.getIsAir(), 900, 0, texture);
		monster.setLevel(pData.getLevel());
		monster.setMaxHp(pData.getMaxHp());
		monster.setAtk(pData.getAtk());
		monster.setDef(pData.getDef());
		monster.setIsBoss(pData.getIsBoss());
		
		// Subtracts the height so that y plus height equals 150 for air monsters and 260 for
		// ground monsters.
		if(pData.getIsAir())
			monster.setPosition(monster.getX() , 150 - monster.getHeight());
		else
			monster.setPosition(monster.getX() , 260 - monster.getHeight());
		
		// Runs after stats and position are set, so init sees the final values.
		monster.init();
		return monster;
	}
	
	public static MonsterManager getInstance()
	{
		return instance;
	}
	
	private float getLevelBonus(int mLevel)
	{
		// The starting 2 is always overwritten. Levels up to 20 give 1.6, 21 to 40 give 1.8, 41 to
		// 125 give 2.0, and anything above 125 gives 1.0.
		float levelBonus = 2;
		if(mLevel <= 20)
		{
			levelBonus = (float) 1.6;
		}
		else if(mLevel > 20 && mLevel <= 40)
		{
			levelBonus = (float) 1.8;
		}
		else if(mLevel > 40 && mLevel <= 60)
		{
			levelBonus = (float) 2.0;
		}
		else if(mLevel > 60 && mLevel <= 80)
		{
			levelBonus = (float) 2.0;
		}
		else if(mLevel > 80 && mLevel <= 100)
		{
			levelBonus = (float) 2.0;
		}
		else if(mLevel > 100 && mLevel <= 125)
		{
			levelBonus = (float) 2.0;
		}
		else
		{
			levelBonus = (float) 1.0;
		}
		return levelBonus;
	}
	
	//-------------------------------
	// INIT
	//-------------------------------
	public static MonsterManager init(GameScene pScene)
	{
		// Later calls return the existing instance and ignore the new scene.
		if(instance == null)
		{
			instance = new MonsterManager(pScene);
		}
		return instance;
	}
	
	//-------------------------------
	// MONSTER MANAGEMENT
	//-------------------------------
	public void addMondster(MonsterData pData, int pNumber)
	{
		// Adds the same reference pNumber times, so changing one entry changes all its copies;
		// pNumber of zero or less adds nothing.
		for(int i = 0; i < pNumber; i++)
			mMonsterDataList.add(pData);
	}
	
	public void clearMonsterDataList()
	{
		mMonsterDataList.clear();
	}
	
	public void clearMonsterList()
	{
		// Each live monster gets removeMonster before the list is emptied; null entries are
		// skipped.
		for(int i = 0; i < mMonsterList.size(); i++)
		{
			Monster monster = (Monster)mMonsterList.get(i);
			if(monster != null)
				monster.removeMonster();
		}
		mMonsterList.clear();
	}
	
	public int getMaxAmount()
	{
		return mMaxAmount;
	}
	
	public MonsterData getMonsterData(String pName)
	{
		// Drops the first seven characters and parses the rest as the monster number. A shorter
		// name throws StringIndexOutOfBoundsException, and a non-numeric rest throws
		// NumberFormatException at valueOf.
		String mName = pName.substring(7, pName.length());
		// Always evaluates to 1.6, so every stat below comes out one higher after truncation: 3000
		// becomes 3001.
		float levelBonus = getLevelBonus(1) * (float)1;
		int hp, atk, def, bulletType;
		boolean isBoss, isShoot, isAir;
		
		// Numbers 1 to 30 have fixed stats; 6, 12, 18, 24 and 30 are marked as bosses with much
		// larger hp.
		switch(Integer.valueOf(mName))
		{
		case 1:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(50, levelBonus);
			atk = bonus(15, levelBonus);
			def = bonus(3, levelBonus);
			break;
		case 2:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(60, levelBonus);
			atk = bonus(19, levelBonus);
			def = bonus(3, levelBonus);
			break;
		case 3:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(75, levelBonus);
			atk = bonus(17, levelBonus);
			def = bonus(7, levelBonus);
			break;
		case 4:
			bulletType = 2;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(80, levelBonus);
			atk = bonus(18, levelBonus);
			def = bonus(5, levelBonus);
			break;
		case 5:
			bulletType = 0;
			isBoss = false;
			isShoot = true;
			isAir = false;
			hp = bonus(120, levelBonus);
			atk = bonus(20, levelBonus);
			def = bonus(8, levelBonus);
			break;
		case 6:
			bulletType = 2;
			isBoss = true;
			isShoot = true;
			isAir = true;
			hp = bonus(1500, levelBonus);
			atk = bonus(30, levelBonus);
			def = bonus(15, levelBonus);
			break;
			
			
		case 7:
			bulletType = 2;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(100, levelBonus);
			atk = bonus(18, levelBonus);
			def = bonus(8, levelBonus);
			break;
		case 8:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(130, levelBonus);
			atk = bonus(20, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 9:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(150, levelBonus);
			atk = bonus(19, levelBonus);
			def = bonus(13, levelBonus);
			break;
		case 10:
			bulletType = 1;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(110, levelBonus);
			atk = bonus(22, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 11:
			bulletType = 1;
			isBoss = false;
			isShoot = true;
			isAir = false;
			hp = bonus(130, levelBonus);
			atk = bonus(25, levelBonus);
			def = bonus(13, levelBonus);
			break;
		case 12:
			bulletType = 1;
			isBoss = true;
			isShoot = false;
			isAir = false;
			hp = bonus(3000, levelBonus);
			atk = bonus(47, levelBonus);
			def = bonus(25, levelBonus);
			break;
			
		case 13:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(160, levelBonus);
			atk = bonus(23, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 14:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(300, levelBonus);
			atk = bonus(20, levelBonus);
			def = bonus(12, levelBonus);
			break;
		case 15:
			bulletType = 3;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(250, levelBonus);
			atk = bonus(25, levelBonus);
			def = bonus(11, levelBonus);
			break;
		case 16:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(180, levelBonus);
			atk = bonus(23, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 17:
			bulletType = 3;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(200, levelBonus);
			atk = bonus(26, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 18:
			bulletType = 3;
			isBoss = true;
			isShoot = true;
			isAir = false;
			hp = bonus(3500, levelBonus);
			atk = bonus(37, levelBonus);
			def = bonus(18, levelBonus);
			break;
			
			
		case 19:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(280, levelBonus);
			atk = bonus(25, levelBonus);
			def = bonus(11, levelBonus);
			break;
		case 20:
			bulletType = 0;
			isBoss = false;
			isShoot = true;
			isAir = false;
			hp = bonus(270, levelBonus);
			atk = bonus(30, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 21:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(320, levelBonus);
			atk = bonus(28, levelBonus);
			def = bonus(12, levelBonus);
			break;
		case 22:
			bulletType = 1;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(250, levelBonus);
			atk = bonus(28, levelBonus);
			def = bonus(10, levelBonus);
			break;
		case 23:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(300, levelBonus);
			atk = bonus(32, levelBonus);
			def = bonus(12, levelBonus);
			break;
		case 24:
			bulletType = 1;
			isBoss = true;
			isShoot = true;
			isAir = false;
			hp = bonus(5000, levelBonus);
			atk = bonus(40, levelBonus);
			def = bonus(23, levelBonus);
			break;
			
			
		case 25:
			bulletType = 2;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(270, levelBonus);
			atk = bonus(23, levelBonus);
			def = bonus(13, levelBonus);
			break;
		case 26:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(650, levelBonus);
			atk = bonus(20, levelBonus);
			def = bonus(20, levelBonus);
			break;
		case 27:
			bulletType = 4;
			isBoss = false;
			isShoot = true;
			isAir = true;
			hp = bonus(300, levelBonus);
			atk = bonus(25, levelBonus);
			def = bonus(12, levelBonus);
			break;
		case 28:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(520, levelBonus);
			atk = bonus(21, levelBonus);
			def = bonus(18, levelBonus);
			break;
		case 29:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			hp = bonus(450, levelBonus);
			atk = bonus(30, levelBonus);
			def = bonus(20, levelBonus);
			break;
		case 30:
			bulletType = 4;
			isBoss = true;
			isShoot = true;
			isAir = true;
			hp = bonus(7500, levelBonus);
			atk = bonus(35, levelBonus);
			def = bonus(25, levelBonus);
			break;
		default:
			bulletType = 1;
			isBoss = false;
			isShoot = false;
			isAir = false;
			// Unknown numbers get a non-shooting ground monster with 1 hp, atk and def, rather
			// than an exception.
			hp = atk = def = 1;
			break;
		}
		// Keeps the full name passed in, not the parsed suffix.
		return new MonsterData(pName, isShoot, bulletType, isBoss, isAir, hp, atk, def);
	}
	
	public ArrayList getMonsterDataList()
	{
		return mMonsterDataList;
	}
	
	public ArrayList getMonsterList()
	{
		return mMonsterList;
	}
	
	public Monster getNearMonster(float pX)
	{
		Monster minMonster;
		
		// An empty list yields null, so callers must check before use.
		if(mMonsterList.size() == 0)
			minMonster = null;
		else
		{
			minMonster = (Monster)mMonsterList.get(0);
			// Only monsters closer than 1000 can replace the first entry. With pX 0 and monsters
			// at x 1500 and 1200, neither qualifies and the one at index 0 (1500) is returned.
			float difference = 1000;
			for(int i = 0; i < mMonsterList.size(); i++)
			{
				// Compares only horizontal distance; on ties the earlier monster wins because the
				// test is strict.
				if(Math.abs(pX - ((Monster)mMonsterList.get(i)).getX()) < difference)
				{
					difference = Math.abs(pX - ((Monster)mMonsterList.get(i)).getX());
					minMonster = (Monster)mMonsterList.get(i);
				}
			}
		}
		return minMonster;
	}
	
	public boolean haveNearAirMonster(float pX)
	{
		boolean isAnyAirNear = false;
		
		for(int i = 0; i < mMonsterList.size(); i++)
		{
			// True as soon as any air monster lies strictly within 500 units horizontally of pX.
			if(Math.abs(pX - ((Monster)mMonsterList.get(i)).getX()) < 500 && ((Monster)mMonsterList.get(i)).getIsAir())
			{
				isAnyAirNear = true;
				break;
			}
		}
		return isAnyAirNear;
	}
	
	public void removeMonster(Monster pMonster)
	{
		for(int i = 0; i < mMonsterList.size(); i++)
		{
			// Matches by reference identity, not equals.
			if(mMonsterList.get(i) == pMonster)
				mMonsterList.remove(i);
		}
	}
	
	public void replenMonster()
	{
		// Does nothing when the queue is empty.
		if(mMonsterDataList.size() > 0)
		{
			Monster monster = createMonster(
					(MonsterData)mMonsterDataList.get(0), 
					mScene.getTiledTexture(
							((MonsterData)mMonsterDataList.get(0)).getOutwardName()));
			
			// Picks a side of the camera centre at random, then places the monster up to 400 units
			// away on that side, keeping the height set by createMonster.
			if(RandomUtil.nextInt(0, 1) == 0)
				monster.setPosition(mScene.getCamera().getCenterX() + RandomUtil.nextInt(0, 400), monster.getY());
			else
				monster.setPosition(mScene.getCamera().getCenterX() - RandomUtil.nextInt(0, 400), monster.getY());
				
			// Fades alpha from 0 to 1 over a duration of 1, and reports to the shared
			// replenishment listener.
			monster.registerEntityModifier
				(new FadeModifier
						(1, 
						0.0f, 1.0f,
						mReplenListener));
			mScene.getMonsterEntity().attachChild(monster);
			// The head is removed only after both reads of index 0 above, so the data and its
			// texture name come from the same entry.
			mMonsterDataList.remove(0);
			mMonsterList.add(monster);
		}
	}
	
	public void setAllMonsterMaxHp()
	{
		// Records data objects already scaled, compared by identity, so a reference queued several
		// times is scaled once.
		ArrayList mTempList = new ArrayList();
		
		HeroManager mHeroManager = HeroManager.getInstance();
		
		for(Iterator ite = mMonsterDataList.iterator(); ite.hasNext();)
		{
			MonsterData mData = (MonsterData)ite.next();
			
			boolean done = false;
        	
        	for(Iterator ite2 = mTempList.iterator(); ite2.hasNext();)
        	{
        		MonsterData mData2 = (MonsterData)ite2.next();
        		if(mData == mData2)
        		{
        			done = true;
        		}
        	}
        	
        	if(!done)
        	{
        		// Multiplies before the integer division: maxHp 51 with 2 heroes gives 51 * 3 / 2
        		// = 76. One hero leaves it unchanged. Each call scales again, so repeated calls
        		// compound.
        		mData.setMaxHp(mData.getMaxHp() * (mHeroManager.getHeroAmount()+1)/2);
        		mTempList.add(mData);
        	}
		}
		
		// Only the marker list is cleared; the scaled MonsterData objects stay in the queue.
		mTempList.clear();
	}
	
	//-------------------------------
	// SET
	//-------------------------------
	public void setMaxAmount(int pMaxAmount)
	{
		mMaxAmount = pMaxAmount;
	}
	
	//-------------------------------
	// START
	//-------------------------------
	public void startMonster()
	{
		// Stops at mMaxAmount or when the queue runs out, whichever comes first.
		for(int i = 0; i < mMaxAmount && mMonsterDataList.size() > 0; i++)
		{
			Monster monster = createMonster(
					(MonsterData)mMonsterDataList.get(0), 
					mScene.getTiledTexture(
							((MonsterData)mMonsterDataList.get(0)).getOutwardName()));
			
			// Spreads the wave 40 units apart from the base x of 900: 900, 940, 980 and so on.
			// Unlike replenMonster, no fade-in is registered.
			monster.setPosition(monster.getX() + (i * 40), monster.getY());
			mScene.getMonsterEntity().attachChild(monster);
			mMonsterDataList.remove(0);
			mMonsterList.add(monster);
		}
	}
	
}

/*
 * SAX handler that turns a game data XML document into monster, item and mission records. It
 * registers them with MonsterInfoManager, ItemManager and MissionInfoManager. Only startElement
 * does work: the element name picks a branch that reads attributes, builds one record and hands it
 * on. Each kind keeps its own counter from 1, so the nth element of a kind gets its prefix plus n
 * as its code. Step elements attach to the latest Mission, so they must come after one.
 */
package com.welmelor.bigRpg;

import com.welmelor.bigRpg.itemData.AccData;
import com.welmelor.bigRpg.itemData.ArmorData;
import com.welmelor.bigRpg.itemData.EnhanceData;
import com.welmelor.bigRpg.itemData.JunkData;
import com.welmelor.bigRpg.itemData.PotionData;
import com.welmelor.bigRpg.itemData.WeaponData;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.ExpCounter;

public class XMLReader extends DefaultHandler {


	/**
	 * Id for the next Monster element; it starts at 1 and advances after each one.
	 */
	int mMonsterCounter = 1;
	int mSwordCounter = 1;// Icon code = prefix + counter
	/**
	 * The other counters also number only their own kind, so a staff and a sword can both be
	 * number 1.
	 */
	int mBowCounter = 1;
	int mStaffCounter = 1;
	int mArmorCounter = 1;
	int mAccCounter = 1;
	int mPotionCounter = 1;
	int mEnhanceCounter = 1;
	int mJunkCounter = 1;

	/**
	 * Latest Mission read. It is null until the first Mission element.
	 */
	MissionInfo mMissionInfo = null;
	MissionInfoManager mMissionInfoMgr = MissionInfoManager.getInstance();

	/**
	 * Counters are not reset here, so reusing this handler for a second document continues the
	 * numbering.
	 */
	@Override
	public void startDocument()
	{
		// Nothing to do
	}

	/**
	 * Element text is ignored; every value comes from attributes.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
	}

	/**
	 * Nothing ends the current mission here, so a Step after a Mission's end tag still goes to
	 * that mission.
	 */
	@Override
	public void endElement(String param1,String param2,String param3)
	{
		// Nothing to do
	}

	@Override
	public void startElement(
			String uri, String localName,String qName,Attributes attributes)
	{
		// Branches compare localName, which SAX fills in only when the parser is namespace aware.
		// Elements with other names match no branch and are skipped.
		if(localName.equals("Monster"))	{

			String monsterName = attributes.getValue("name");
			// Each @ in a description becomes a newline. A missing desc makes getValue return
			// null, so this call throws and the parse stops.
			String desc = attributes.getValue("desc").replaceAll("@","\n");
			MonsterInfoManager.getInstance().addMonsterInfo(mMonsterCounter, monsterName, desc);
			mMonsterCounter++;

		} else if (localName.equals("Weapon")) {

			String name = attributes.getValue("name");
			String desc = attributes.getValue("desc").replaceAll("@", "\n");
			// Integer.valueOf throws NumberFormatException for a missing or non-numeric value.
			// Records added before that element stay registered.
			int price = Integer.valueOf(attributes.getValue("price"));
			int durability = Integer.valueOf(attributes.getValue("durability"));
			int atk = Integer.valueOf(attributes.getValue("atk"));
			String type = attributes.getValue("type");
			// Boolean.valueOf is true only for the text true in any case, so a missing flag reads
			// false.
			boolean tokenItem = Boolean.valueOf(attributes.getValue("tokenItem"));
			boolean shopItem = Boolean.valueOf(attributes.getValue("shopItem"));

			WeaponData weaponData;
			// Only exact "sword" and "bow" match. Any other type, including "Sword", becomes a
			// staff, and a missing type throws.
			if (type.equals("sword"))
			{
				// The second sword read gets "s2" and "Sword2", matching Values$IconName.SWORD2
				// and Values$OutwardName.SWORD2.
				weaponData = new WeaponData(name, Values$Prefex.SWORD + mSwordCounter, Values$Prefex.SWORD_OUTWARD + mSwordCounter,
						Values$WeaponType.SWORD,  new ExpCounter(atk), new ExpCounter(price), new ExpCounter(durability), desc, tokenItem);
				mSwordCounter++;
			}
			else if (type.equals("bow"))
			{
				weaponData = new WeaponData(name, Values$Prefex.BOW + mBowCounter, Values$Prefex.BOW_OUTWARD + mBowCounter,
						Values$WeaponType.BOW, new ExpCounter(atk), new ExpCounter(price), new ExpCounter(durability), desc, tokenItem);
				mBowCounter++;
			}
			else
			{
				weaponData = new WeaponData(name, Values$Prefex.STAFF + mStaffCounter, Values$Prefex.STAFF_OUTWARD + mStaffCounter,
						Values$WeaponType.STAFF, new ExpCounter(atk), new ExpCounter(price), new ExpCounter(durability), desc, tokenItem);
				mStaffCounter++;
			}
			// The shop flag is not a constructor argument, so it is set before the weapon reaches
			// ItemManager.
			weaponData.setShopItem(shopItem);
			ItemManager.getInstance().addWeaponData(weaponData);

		} else if (localName.equals("Armor")) {

			String name = attributes.getValue("name");
			String desc = attributes.getValue("desc").replaceAll("@", "\n");
			int price = Integer.valueOf(attributes.getValue("price"));
			int durability = Integer.valueOf(attributes.getValue("durability"));
			int def = Integer.valueOf(attributes.getValue("def"));
			boolean tokenItem = Boolean.valueOf(attributes.getValue("tokenItem"));
			boolean shopItem = Boolean.valueOf(attributes.getValue("shopItem"));

			// The fifth Armor element gets "a5" and "Armor5".
			ArmorData armorData = new ArmorData(name, Values$Prefex.ARMOR + mArmorCounter, Values$Prefex.ARMOR_OUTWARD + mArmorCounter,
					new ExpCounter(def), new ExpCounter(price), new ExpCounter(durability), desc, tokenItem);
			armorData.setShopItem(shopItem);
			ItemManager.getInstance().addArmorData(armorData);
			mArmorCounter++;

		} else if (localName.equals("Acc")) {

			String name = attributes.getValue("name");
			String desc = attributes.getValue("desc").replaceAll("@", "\n");
			int price = Integer.valueOf(attributes.getValue("price"));
			int durability = Integer.valueOf(attributes.getValue("durability"));
			int hp = Integer.valueOf(attributes.getValue("hp"));
			boolean tokenItem = Boolean.valueOf(attributes.getValue("tokenItem"));
			boolean shopItem = Boolean.valueOf(attributes.getValue("shopItem"));

			// Accessories get an icon code but no outward name, and their stat is hp.
			AccData accData = new AccData(name, Values$Prefex.ACC + mAccCounter,
					new ExpCounter(hp), new ExpCounter(price), new ExpCounter(durability), desc, tokenItem);
			accData.setShopItem(shopItem);
			ItemManager.getInstance().addAccData(accData);
			mAccCounter++;

		} else if (localName.equals("Potion")) {

			String name = attributes.getValue("name");
			String desc = attributes.getValue("desc").replaceAll("@", "\n");
			int price = Integer.valueOf(attributes.getValue("price"));
			int healPlus = Integer.valueOf(attributes.getValue("healPlus"));
			int healPercent = Integer.valueOf(attributes.getValue("healPercent"));
			boolean tokenItem = Boolean.valueOf(attributes.getValue("tokenItem"));

			// Potions have no durability and no shop flag.
			PotionData potionData = new PotionData(name, Values$Prefex.POTION + mPotionCounter, new ExpCounter(healPlus),
					new ExpCounter(healPercent), new ExpCounter(price), desc, tokenItem);
			ItemManager.getInstance().addPotionData(potionData);
			mPotionCounter++;

		} else if (localName.equals("Enhance")) {

			String name = attributes.getValue("name");
			String desc = attributes.getValue("desc").replaceAll("@", "\n");
			int price = Integer.valueOf(attributes.getValue("price"));
			boolean tokenItem = Boolean.valueOf(attributes.getValue("tokenItem"));
			int successRate = Integer.valueOf(attributes.getValue("successRate"));

			EnhanceData enhanceData = new EnhanceData(name, Values$Prefex.ENHANCE + mEnhanceCounter, new ExpCounter(successRate),
					new ExpCounter(price), desc, tokenItem);
			ItemManager.getInstance().addEnhanceData(enhanceData);
			mEnhanceCounter++;

		} else if (localName.equals("Junk")) {

			String name = attributes.getValue("name");
			String desc = attributes.getValue("desc").replaceAll("@", "\n");
			int price = Integer.valueOf(attributes.getValue("price"));
			JunkData jd = new JunkData(name, Values$Prefex.JUNK + mJunkCounter, new ExpCounter(price), desc);
			ItemManager.getInstance().addJunkData(jd);
			mJunkCounter++;
		} else if (localName.equals("Mission")) {

			String missName = attributes.getValue("name");
			String desc = attributes.getValue("desc");
			String id = attributes.getValue("id");
			desc = desc.replaceAll("@","\n");
			mMissionInfo = new MissionInfo(missName, desc, id);
			mMissionInfoMgr.addMissionInfo(mMissionInfo);

		} else if (localName.equals("Step")) {
			/* ****************************
			 * 	<Step require="zz" reward="xx"/>
			 */
			int require = Integer.valueOf(attributes.getValue("require"));
			int reward = Integer.valueOf(attributes.getValue("reward"));
			// A Step before any Mission finds mMissionInfo null and throws.
			mMissionInfo.setInfo(require, reward);

		}
	}
}

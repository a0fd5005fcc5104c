/*
 * SAX handler that fills the game registries while an item and mission XML file is parsed; only
 * startElement acts, the other callbacks do nothing. Each element name picks a branch that reads
 * attributes, turns @ in desc into line breaks, builds an entry and adds it to MonsterRegistry,
 * ItemCatalog or MissionManager. Separate counters per kind, starting at 1, number entries in
 * document order to form codes such as s1, s2 for swords. Step elements attach to the latest
 * Mission, so each Step must come after its Mission.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ItemXmlParser extends DefaultHandler {
	/**
	 * One counter per kind, each starting at 1 and raised after its entry is built, so the first
	 * sword gets s1 and Sword1 and the second s2 and Sword2.
	 */
	private int monsterCount = 1, swordCount = 1, bowCount = 1, staffCount = 1, armorCount = 1, accCount = 1,
					potionCount = 1, enhanceCount = 1, junkCount = 1;

	/**
	 * Set by each Mission element and read by the Step elements after it; null until the first
	 * Mission.
	 */
	private Mission currentMission = null;
	private MissionManager missionManager = MissionManager.getInstance();
	@Override
	public final void characters(char[] ch, int start, int length) {
}

	@Override
	public final void endElement(String uri, String localName, String qName) {
	
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		Weapon bi;
		if(localName.equals("Monster")){
			String monsterName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			// @ in desc becomes a line break; the same conversion runs for every element that
			// reads desc.
			description = description.replaceAll("@", "\n");
			
			MonsterRegistry.getInstance().monsters.add(new MonsterData(this.monsterCount, monsterName, description));
			this.monsterCount++;
		}
		else if(localName.equals("Weapon")) {
			String itemName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			description = description.replaceAll("@", "\n"); // replace @ with newline character

			// Integer.valueOf throws NumberFormatException on a missing or non-numeric attribute,
			// which ends the parse.
			int price = Integer.valueOf(attributes.getValue("price"));
			int durability = Integer.valueOf(attributes.getValue("durability"));
			int atk = Integer.valueOf(attributes.getValue("atk"));
			String type = attributes.getValue("type");
			// Boolean.valueOf gives true only for a case-insensitive "true", so a missing
			// attribute means false.
			boolean isToken = Boolean.valueOf(attributes.getValue("tokenItem"));
			boolean enableShop = Boolean.valueOf(attributes.getValue("shopItem"));

			// sword passes 1 with prefix s, bow passes 2 with prefix b, and any other type, not
			// only staff, passes 3 with prefix t and the staff counter.
			if(type.equals("sword")){
				bi = new Weapon(itemName, "s" + this.swordCount, "Sword" + this.swordCount, 1, new MutableInt(atk), new MutableInt(price), new MutableInt(durability), description, isToken);
				this.swordCount++;
			}
			else if(type.equals("bow")){
				bi = new Weapon(itemName, "b" + this.bowCount, "Bow" + this.bowCount, 2, new MutableInt(atk), new MutableInt(price), new MutableInt(durability), description, isToken);
				this.bowCount++;
			}
			else{
				bi = new Weapon(itemName, "t" + this.staffCount, "Staff" + this.staffCount, 3, new MutableInt(atk), new MutableInt(price), new MutableInt(durability), description, isToken);
				this.staffCount++;
			}
			
			// enabled takes the shopItem flag; potions, enhance items and junk are added without
			// setting it.
			bi.enabled = enableShop;
			ItemCatalog.getInstance().add(bi);
		}
		else if(localName.equals("Armor")) {
			String itemName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			description = description.replaceAll("@", "\n"); // replace @ with newline character

			int price = Integer.valueOf(attributes.getValue("price"));
			int durability = Integer.valueOf(attributes.getValue("durability"));
			int def = Integer.valueOf(attributes.getValue("def"));
			boolean isToken = Boolean.valueOf(attributes.getValue("tokenItem"));
			boolean enableShop = Boolean.valueOf(attributes.getValue("shopItem"));

			// Armor gets both an aN code and an ArmorN string, while accessories below get only a
			// cN code.
			Armor ba = new Armor(itemName, "a" + this.armorCount, "Armor" + this.armorCount, new MutableInt(def), new MutableInt(price), new MutableInt(durability), description, isToken);
			ba.enabled = enableShop;
			ItemCatalog.getInstance().add(ba);
			this.armorCount++;
		}
		else if(localName.equals("Acc")) {
			String itemName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			description = description.replaceAll("@", "\n"); // replace @ with newline character

			int price = Integer.valueOf(attributes.getValue("price"));
			int durability = Integer.valueOf(attributes.getValue("durability"));
			int hp = Integer.valueOf(attributes.getValue("hp"));
			boolean isToken = Boolean.valueOf(attributes.getValue("tokenItem"));
			boolean enableShop = Boolean.valueOf(attributes.getValue("shopItem"));

			Accessory ba = new Accessory(itemName, "c" + this.accCount, new MutableInt(hp), new MutableInt(price), new MutableInt(durability), description, isToken);
			ba.enabled = enableShop;
			ItemCatalog.getInstance().add(ba);
			this.accCount++;
		}
		else if(localName.equals("Potion")) {
			String itemName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			description = description.replaceAll("@", "\n"); // replace @ with newline character

			int price = Integer.valueOf(attributes.getValue("price"));
			int healPlus = Integer.valueOf(attributes.getValue("healPlus"));
			int healPercent = Integer.valueOf(attributes.getValue("healPercent"));
			boolean isToken = Boolean.valueOf(attributes.getValue("tokenItem"));

			// Potions carry flat and percent healing and no durability; the counter gives codes
			// p1, p2 and so on.
			RecoverItem ri = new RecoverItem(itemName, "p" + this.potionCount, new MutableInt(healPlus), new MutableInt(healPercent), new MutableInt(price), description, isToken);
			ItemCatalog.getInstance().add(ri);
			this.potionCount++;
		}
		else if(localName.equals("Enhance")) {
			String itemName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			description = description.replaceAll("@", "\n"); // replace @ with newline character

			int price = Integer.valueOf(attributes.getValue("price"));
			boolean isToken = Boolean.valueOf(attributes.getValue("tokenItem"));
			int successRate = Integer.valueOf(attributes.getValue("successRate"));

			EnhanceItem ei = new EnhanceItem(itemName, "e" + this.enhanceCount, new MutableInt(successRate), new MutableInt(price), description, isToken);
			ItemCatalog.getInstance().add(ei);
			this.enhanceCount++;
		}
		else if(localName.equals("Junk")) {
			String itemName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			description = description.replaceAll("@", "\n"); // replace @ with newline character

			int price = Integer.valueOf(attributes.getValue("price"));
			// Junk reads only name, desc and price and passes no token flag.
			JunkItem ji = new JunkItem(itemName, "j" + this.junkCount, new MutableInt(price), description);
			ItemCatalog.getInstance().add(ji);
			this.junkCount++;
		}
		else if(localName.equals("Mission")) {
			String missionName = attributes.getValue("name");
			String description = attributes.getValue("desc");
			String missionCode = attributes.getValue("id");
			
			description = description.replaceAll("@", "\n");
			
			this.currentMission = new Mission(missionName, description, missionCode);
			
			// The mission is registered at once, and its Step elements are appended to the same
			// object as they arrive.
			this.missionManager.missions.add(this.currentMission);
		}
		else if(localName.equals("Step")) {
			int requireKill = Integer.valueOf(attributes.getValue("require"));
			int crystalReward = Integer.valueOf(attributes.getValue("reward"));
			
			// Each Step joins the most recent Mission in document order and receives that mission
			// as its parent.
			this.currentMission.steps.add(new MissionStep(this.currentMission, requireKill, crystalReward));
		}
	}

}

/*
 * Holds the string keys for the game's saved data, sorted into nested interfaces. FILE has a key
 * for most of the other groups, plus HERO1 to HERO3 and ITEM_INTERNAL, and each other group lists
 * the entry keys for one kind of data, such as hero stats, items, map progress, mission counters
 * and quest slots. Every member is a String constant, implicitly public, static and final, so
 * callers write Save.HERO.LV without any instance. Changing a value changes the key itself, so
 * anything already stored under the old string would no longer match.
 */
package com.welmelor.bigRpg;

// Keys used for the game's saved data
public interface Save {

	/**
	 * LAST_DAY here and PT_QUEST.LAST_DAY are both "lday", so they would overwrite each other if
	 * written to the same store.
	 */
	interface UPDATE_TIME {
		String DAILY = "date";
		String LAST_DAY = "lday";
		String DAY = "day";
		String NEXT_DAY = "nday";
		String HIRE_COUNT = "hc";
		String HIRE_DAY = "hday";
		String UPLOAD = "up";
		String UPLOAD_SERVER = "ups";
		String RANK = "rank";
		String RANK_LIST = "rankl";
		String RANK_SERVER = "ranks";
		String RANDOM = "rand";
		String RANDOM_LIST = "randl";
		String RANDOM_SERVER = "rands";
		String BAG_HINT = "hint";
	}

	/**
	 * There are three hero keys here, HERO1 to HERO3, but only one HERO key group. ITEM_INTERNAL
	 * has no group of its own. PT_QUEST here and ID.PT are both "pt".
	 */
	interface FILE {
		String ID = "id";
		String HERO1 = "h1";
		String HERO2 = "h2";
		String HERO3 = "h3";
		String PT = "temp";
		String ITEM = "item";
		String MAP = "map";
		String CHAR_CARD = "card";
		String MISSION = "mission";
		String PT_QUEST = "pt";
		String DB = "db";
		String UPDATE_TIME = "rut";
		String ITEM_INTERNAL = "itemint";
		String MISSION_COMPLETE = "missionC";
	}

	// [HERO]
	interface HERO {
		/**
		 * Each durability key is its gear key with a "d" in front: WEAPON_DUR is "dwep" beside
		 * WEAPON "wep", and ARMOR_DUR is "darmor" beside ARMOR "armor".
		 */
		String NAME = "name";
		String JOB = "job";
		String LV = "lv";
		String EYE = "eye";
		String EXP = "exp";
		String HP = "hp";
		String ATK = "atk";
		String DEF = "def";
		String ACC = "acc";
		String COLOR = "color";
		String WEAPON = "wep";
		String ARMOR = "armor";
		String WEAPON_DUR = "dwep";
		String ARMOR_DUR = "darmor";
		String ACC_DUR = "dacc";

	}

	interface PT {
		/**
		 * "tempPt" differs from FILE.PT ("temp") and ID.PT ("pt"), so these three PT names are
		 * separate strings.
		 */
		String PT = "tempPt";
	}

	// [ITEM(WEAPON/ARMOR/ACC)]
	interface ITEM {
		/**
		 * ITEM_LIST is "item", the same string as FILE.ITEM.
		 */
		String GOLD = "gold";
		String BAG_SPACE = "bag";
		String WEAPON_LIST = "weapon";
		String ITEM_LIST = "item";
		String ARMOR_LIST = "armor";
		String ACC_LIST = "acc";
		String RATE = "rate";
		String TOKEN = "token";
		String FB = "fb";
		String NO_AD = "ad";
		String INIT = "init";
	}

	// [MAP/STAGE]
	interface MAP {
		/**
		 * Each key is "m" followed by the map number, from "m1" to "m50". These are the same
		 * strings as MISSION.MONSTER_COUNT's "m1" to "m30".
		 */
		String MAP1 = "m1";
		String MAP2 = "m2";
		String MAP3 = "m3";
		String MAP4 = "m4";
		String MAP5 = "m5";
		String MAP6 = "m6";
		String MAP7 = "m7";
		String MAP8 = "m8";
		String MAP9 = "m9";
		String MAP10 = "m10";
		String MAP11 = "m11";
		String MAP12 = "m12";
		String MAP13 = "m13";
		String MAP14 = "m14";
		String MAP15 = "m15";
		String MAP16 = "m16";
		String MAP17 = "m17";
		String MAP18 = "m18";
		String MAP19 = "m19";
		String MAP20 = "m20";
		String MAP21 = "m21";
		String MAP22 = "m22";
		String MAP23 = "m23";
		String MAP24 = "m24";
		String MAP25 = "m25";
		String MAP26 = "m26";
		String MAP27 = "m27";
		String MAP28 = "m28";
		String MAP29 = "m29";
		String MAP30 = "m30";
		String MAP31 = "m31";
		String MAP32 = "m32";
		String MAP33 = "m33";
		String MAP34 = "m34";
		String MAP35 = "m35";
		String MAP36 = "m36";
		String MAP37 = "m37";
		String MAP38 = "m38";
		String MAP39 = "m39";
		String MAP40 = "m40";
		String MAP41 = "m41";
		String MAP42 = "m42";
		String MAP43 = "m43";
		String MAP44 = "m44";
		String MAP45 = "m45";
		String MAP46 = "m46";
		String MAP47 = "m47";
		String MAP48 = "m48";
		String MAP49 = "m49";
		String MAP50 = "m50";
	}

	// [CHAR_CARD]
	interface CHAR_CARD {
		String CARD1 = "card1";
		String CARD2 = "card2";
		String CARD3 = "card3";
	}

	// [MISSION]: [PT,Hire]
	interface MISSION {
		/**
		 * Every key here has the same value as the key of the same name in MISSION_COMPLETE, for
		 * example PT_COUNT is "p" in both.
		 */
		String PT_COUNT = "p";
		String HIRE_COUNT = "h";

		interface PLUS_COUNT {
			String SUCC = "s";
			String FAIL = "f";
		}

		interface STAGE_COUNT {
			String STAGE1 = "s1";
			String STAGE2 = "s2";
			String STAGE3 = "s3";
			String STAGE4 = "s4";
			String STAGE5 = "s5";
		}

		interface MONSTER_COUNT {
			String MONSTER1 = "m1";
			String MONSTER2 = "m2";
			String MONSTER3 = "m3";
			String MONSTER4 = "m4";
			String MONSTER5 = "m5";
			String MONSTER6 = "m6";
			String MONSTER7 = "m7";
			String MONSTER8 = "m8";
			String MONSTER9 = "m9";
			String MONSTER10 = "m10";
			String MONSTER11 = "m11";
			String MONSTER12 = "m12";
			String MONSTER13 = "m13";
			String MONSTER14 = "m14";
			String MONSTER15 = "m15";
			String MONSTER16 = "m16";
			String MONSTER17 = "m17";
			String MONSTER18 = "m18";
			String MONSTER19 = "m19";
			String MONSTER20 = "m20";
			String MONSTER21 = "m21";
			String MONSTER22 = "m22";
			String MONSTER23 = "m23";
			String MONSTER24 = "m24";
			String MONSTER25 = "m25";
			String MONSTER26 = "m26";
			String MONSTER27 = "m27";
			String MONSTER28 = "m28";
			String MONSTER29 = "m29";
			String MONSTER30 = "m30";
		}
	}

	/**
	 * This group mirrors MISSION key for key and adds HERO_LV ("l"), which MISSION lacks.
	 */
	interface MISSION_COMPLETE {
		String PT_COUNT = "p";
		String HIRE_COUNT = "h";
		String HERO_LV = "l";

		interface PLUS_COUNT {
			String SUCC = "s";
			String FAIL = "f";
		}

		interface STAGE_COUNT {
			String STAGE1 = "s1";
			String STAGE2 = "s2";
			String STAGE3 = "s3";
			String STAGE4 = "s4";
			String STAGE5 = "s5";
		}

		interface MONSTER_COUNT {
			String MONSTER1 = "m1";
			String MONSTER2 = "m2";
			String MONSTER3 = "m3";
			String MONSTER4 = "m4";
			String MONSTER5 = "m5";
			String MONSTER6 = "m6";
			String MONSTER7 = "m7";
			String MONSTER8 = "m8";
			String MONSTER9 = "m9";
			String MONSTER10 = "m10";
			String MONSTER11 = "m11";
			String MONSTER12 = "m12";
			String MONSTER13 = "m13";
			String MONSTER14 = "m14";
			String MONSTER15 = "m15";
			String MONSTER16 = "m16";
			String MONSTER17 = "m17";
			String MONSTER18 = "m18";
			String MONSTER19 = "m19";
			String MONSTER20 = "m20";
			String MONSTER21 = "m21";
			String MONSTER22 = "m22";
			String MONSTER23 = "m23";
			String MONSTER24 = "m24";
			String MONSTER25 = "m25";
			String MONSTER26 = "m26";
			String MONSTER27 = "m27";
			String MONSTER28 = "m28";
			String MONSTER29 = "m29";
			String MONSTER30 = "m30";
		}
	}
	
	interface PT_QUEST {
		/**
		 * Each QUESTn constant is this prefix followed by its index, so "qt" + 3 gives "qt3", the
		 * value of QUEST3. The indices run from 0 to 11.
		 */
		String QUEST_PREFIX = "qt";
		String LAST_DAY = "lday";
		String QUEST0 = "qt0";
		String QUEST1 = "qt1";
		String QUEST2 = "qt2";
		String QUEST3 = "qt3";
		String QUEST4 = "qt4";
		String QUEST5 = "qt5";
		String QUEST6 = "qt6";
		String QUEST7 = "qt7";
		String QUEST8 = "qt8";
		String QUEST9 = "qt9";
		String QUEST10 = "qt10";
		String QUEST11 = "qt11";
	}
	
	interface ID {
		/**
		 * "pt" also appears as FILE.PT_QUEST.
		 */
		String PT = "pt";
	}

	interface DATABASE {
		/**
		 * DATA is the only key in this group.
		 */
		String DATA = "data";
	}
}

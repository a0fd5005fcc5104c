/*
 * Outward names for weapons and armor. Each is a word prefix from Values$Prefex followed by a
 * number that XMLReader counts from 1 per kind, in document order. Accessories, potions, enhance
 * items and junk receive no outward name from XMLReader.
 */
package com.welmelor.bigRpg;

// 武器類型 對應武器子類裡 外傳名稱 開頭字彙
	public interface Values$OutwardName {
		/**
		 * Example: the second sword element read becomes "Sword2", the same value as SWORD2.
		 */
		String SWORD1 = "Sword1";
		String SWORD2 = "Sword2";
		String SWORD3 = "Sword3";
		String SWORD4 = "Sword4";
		String SWORD5 = "Sword5";
		String SWORD6 = "Sword6";
		String SWORD7 = "Sword7";
		String SWORD8 = "Sword8";
		String SWORD9 = "Sword9";
		String SWORD10 = "Sword10";
		String SWORD11 = "Sword11";

		/**
		 * Bows are numbered separately from swords, so Bow1 and Sword1 can both exist.
		 */
		String BOW1 = "Bow1";
		String BOW2 = "Bow2";
		String BOW3 = "Bow3";
		String BOW4 = "Bow4";
		String BOW5 = "Bow5";
		String BOW6 = "Bow6";
		String BOW7 = "Bow7";
		String BOW8 = "Bow8";
		String BOW9 = "Bow9";
		String BOW10 = "Bow10";
		String BOW11 = "Bow11";

		/**
		 * Staves are any weapon whose type is neither "sword" nor "bow".
		 */
		String STAFF1 = "Staff1";
		String STAFF2 = "Staff2";
		String STAFF3 = "Staff3";
		String STAFF4 = "Staff4";
		String STAFF5 = "Staff5";
		String STAFF6 = "Staff6";
		String STAFF7 = "Staff7";
		String STAFF8 = "Staff8";
		String STAFF9 = "Staff9";
		String STAFF10 = "Staff10";
		String STAFF11 = "Staff11";

		/**
		 * Thirty-two armor names, the same count as the armor icon codes a1 to a32.
		 */
		String ARMOR1 = "Armor1";
		String ARMOR2 = "Armor2";
		String ARMOR3 = "Armor3";
		String ARMOR4 = "Armor4";
		String ARMOR5 = "Armor5";
		String ARMOR6 = "Armor6";
		String ARMOR7 = "Armor7";
		String ARMOR8 = "Armor8";
		String ARMOR9 = "Armor9";
		String ARMOR10 = "Armor10";
		String ARMOR11 = "Armor11";
		String ARMOR12 = "Armor12";
		String ARMOR13 = "Armor13";
		String ARMOR14 = "Armor14";
		String ARMOR15 = "Armor15";
		String ARMOR16 = "Armor16";
		String ARMOR17 = "Armor17";
		String ARMOR18 = "Armor18";
		String ARMOR19 = "Armor19";
		String ARMOR20 = "Armor20";
		String ARMOR21 = "Armor21";
		String ARMOR22 = "Armor22";
		String ARMOR23 = "Armor23";
		String ARMOR24 = "Armor24";
		String ARMOR25 = "Armor25";
		String ARMOR26 = "Armor26";
		String ARMOR27 = "Armor27";
		String ARMOR28 = "Armor28";
		String ARMOR29 = "Armor29";
		String ARMOR30 = "Armor30";
		String ARMOR31 = "Armor31";
		String ARMOR32 = "Armor32";
	}

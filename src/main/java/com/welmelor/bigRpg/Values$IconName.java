/*
 * Icon codes for each item kind. Each code is a one-letter prefix from Values$Prefex followed by a
 * number starting at 1. XMLReader numbers each kind from 1 in document order, so a constant here
 * matches the item read at that position. For example, the third Bow element gets "b3", which is
 * BOW3.
 */
package com.welmelor.bigRpg;

public interface Values$IconName {
	/**
	 * Ten accessory codes, c1 to c10, using prefix "c".
	 */
	String ACC1 = "c1";
	String ACC2 = "c2";
	String ACC3 = "c3";
	String ACC4 = "c4";
	String ACC5 = "c5";
	String ACC6 = "c6";
	String ACC7 = "c7";
	String ACC8 = "c8";
	String ACC9 = "c9";
	String ACC10 = "c10";

	/**
	 * Armor codes a1 to a32; ARMOR32 matches the 32nd Armor element read.
	 */
	String ARMOR1 = "a1";
	String ARMOR2 = "a2";
	String ARMOR3 = "a3";
	String ARMOR4 = "a4";
	String ARMOR5 = "a5";
	String ARMOR6 = "a6";
	String ARMOR7 = "a7";
	String ARMOR8 = "a8";
	String ARMOR9 = "a9";
	String ARMOR10 = "a10";
	String ARMOR11 = "a11";
	String ARMOR12 = "a12";
	String ARMOR13 = "a13";
	String ARMOR14 = "a14";
	String ARMOR15 = "a15";
	String ARMOR16 = "a16";
	String ARMOR17 = "a17";
	String ARMOR18 = "a18";
	String ARMOR19 = "a19";
	String ARMOR20 = "a20";
	String ARMOR21 = "a21";
	String ARMOR22 = "a22";
	String ARMOR23 = "a23";
	String ARMOR24 = "a24";
	String ARMOR25 = "a25";
	String ARMOR26 = "a26";
	String ARMOR27 = "a27";
	String ARMOR28 = "a28";
	String ARMOR29 = "a29";
	String ARMOR30 = "a30";
	String ARMOR31 = "a31";
	String ARMOR32 = "a32";
	
	/**
	 * Bow codes b1 to b11, numbered apart from swords and staves.
	 */
	String BOW1 = "b1";
	String BOW2 = "b2";
	String BOW3 = "b3";
	String BOW4 = "b4";
	String BOW5 = "b5";
	String BOW6 = "b6";
	String BOW7 = "b7";
	String BOW8 = "b8";
	String BOW9 = "b9";
	String BOW10 = "b10";
	String BOW11 = "b11";

	/**
	 * Four enhance item codes using prefix "e".
	 */
	String ENHANCE1 = "e1";
	String ENHANCE2 = "e2";
	String ENHANCE3 = "e3";
	String ENHANCE4 = "e4";
	
	/**
	 * Junk codes j1 to j25.
	 */
	String JUNK1 = "j1";
	String JUNK2 = "j2";
	String JUNK3 = "j3";
	String JUNK4 = "j4";
	String JUNK5 = "j5";
	String JUNK6 = "j6";
	String JUNK7 = "j7";
	String JUNK8 = "j8";
	String JUNK9 = "j9";
	String JUNK10 = "j10";
	String JUNK11 = "j11";
	String JUNK12 = "j12";
	String JUNK13 = "j13";
	String JUNK14 = "j14";
	String JUNK15 = "j15";
	String JUNK16 = "j16";
	String JUNK17 = "j17";
	String JUNK18 = "j18";
	String JUNK19 = "j19";
	String JUNK20 = "j20";
	String JUNK21 = "j21";
	String JUNK22 = "j22";
	String JUNK23 = "j23";
	String JUNK24 = "j24";
	String JUNK25 = "j25";

	/**
	 * Swords hold "s", so staves below use "t" to keep codes distinct.
	 */
	String SWORD1 = "s1";
	String SWORD2 = "s2";
	String SWORD3 = "s3";
	String SWORD4 = "s4";
	String SWORD5 = "s5";
	String SWORD6 = "s6";
	String SWORD7 = "s7";
	String SWORD8 = "s8";
	String SWORD9 = "s9";
	String SWORD10 = "s10";
	String SWORD11 = "s11";
	
	String STAFF1 = "t1";
	String STAFF2 = "t2";
	String STAFF3 = "t3";
	String STAFF4 = "t4";
	String STAFF5 = "t5";
	String STAFF6 = "t6";
	String STAFF7 = "t7";
	String STAFF8 = "t8";
	String STAFF9 = "t9";
	String STAFF10 = "t10";
	String STAFF11 = "t11";
	
	/**
	 * Only two potion codes.
	 */
	String POTION1 = "p1";
	String POTION2 = "p2";
}

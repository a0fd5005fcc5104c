/*
 * Startup loading step run as a LogoScene. onReady performs each step in order on the calling
 * thread. It parses the locale's item database XML, registers and loads the save files, loads the
 * inventory, music and sound effects, declares named texture regions, and registers scenes last.
 * Only the XML parse is wrapped in a try. A failure there is logged, and every later step still
 * runs.
 */
package unnamed;

import android.util.Log;

import com.welmelor.bigRpg.BigRpgActivity;
import com.welmelor.lib.YoActivity;

import java.io.InputStream;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class GameLoadTask extends LogoScene
{
	/**
	 * Game activity kept separately from the base scene's activity; it supplies the save key,
	 * audio loading and scene registration.
	 */
	private BigRpgActivity activity2;
	public GameLoadTask(BigRpgActivity a, YoActivity activity,
			float duration, String taskName) {
		super(activity, duration, taskName);
		activity2 = a;
	}

	@Override
	public final void onReady() {
		InputStream inputstream;
    	SAXParserFactory factory;
    	SAXParser parser;
    	ItemXmlParser saxparser;
    	
		try {
			// use English unless the device language is Chinese
			if (Locale.getDefault().getLanguage().equals("zh")) {
				// Only zh-CN reads db_cn.xml. Other Chinese locales, for example zh_TW, read
				// "DB/db.xml", and every non-Chinese language reads db_en.xml.
				if (Locale.getDefault().getCountry().equals("CN")) {
					inputstream = getAssetManager().open("DB/db_cn.xml");
				} else {
					inputstream = getAssetManager().open("DB/db.xml");
				}
			} else {
				inputstream = getAssetManager().open("DB/db_en.xml");
			}
			
        	// The ItemXmlParser instance is the SAX handler, so whatever it records happens during
        	// the parse() call below.
        	saxparser = new ItemXmlParser();
        	factory = SAXParserFactory.newInstance();
        	factory.setNamespaceAware(true);
        	parser = factory.newSAXParser();
        	// parse() reads the whole stream before returning, so the stream is finished by the
        	// time it is closed.
        	parser.parse(inputstream, saxparser);
        	inputstream.close();
        	inputstream.close();
        	
		} catch (Exception e) {
		   // A missing asset, malformed XML or a handler error skips the rest of the parse block
		   // and ends up only in this log line; loading then carries on with the save files.
		   Log.e("Activity", "[Exception] : " + e.getMessage());
		}

		// Each chain ends with register() before load(), so the manager knows the file before
		// reading it. "id", "rut" and "pt" are fetched without withKey, while every other file is
		// bound to activity2.getSaveKey().
		SaveManager.getInstance().getFile("id").register().load();
		SaveManager.getInstance().getFile("card")
			.withKey(activity2.getSaveKey()).register().load();
        
		// h1, h2, h3 and missionC come from getTypedFile. The rest come from getFile.
		SaveManager.getInstance().getTypedFile("h1")
			.withKey(activity2.getSaveKey()).register().load();
		SaveManager.getInstance().getTypedFile("h2")
			.withKey(activity2.getSaveKey()).register().load();
		SaveManager.getInstance().getTypedFile("h3")
			.withKey(activity2.getSaveKey()).register().load();
		
		SaveManager.getInstance().getFile("item")
			.withKey(activity2.getSaveKey()).register().load();
		
		// Keeping the file in a local variable lets useExternal be cleared between withKey and
		// register, before the chain reads anything. The files itemint, rut, pt and temp all take
		// this path.
		SaveFile itemIntFile = SaveManager.getInstance().getFile("itemint")
			.withKey(activity2.getSaveKey());
		itemIntFile.useExternal = false;
		itemIntFile.register().load();
		
		SaveManager.getInstance().getFile("db")
			.withKey(activity2.getSaveKey()).register().load();
			
		SaveManager.getInstance().getFile("mission")
			.withKey(activity2.getSaveKey()).register().load();
		SaveManager.getInstance().getTypedFile("missionC")
			.withKey(activity2.getSaveKey()).register().load();
		
		// The file "rut" uses neither the save key nor external storage; "pt" below is set up the
		// same way.
		SaveFile rutFile = SaveManager.getInstance().getFile("rut");
		rutFile.useExternal = false;
		rutFile.register().load();
		
		SaveManager.getInstance().getFile("map")
			.withKey(activity2.getSaveKey()).register().load();
		
		SaveFile ptFile = SaveManager.getInstance().getFile("pt");
		ptFile.useExternal = false;
		ptFile.register().load();
		
		SaveFile tempFile = SaveManager.getInstance().getFile("temp")
			.withKey(activity2.getSaveKey());
		tempFile.useExternal = false;
		tempFile.register().load();

		// The returned object is ignored; the call happens here for its effect inside SaveManager.
		SaveManager.getInstance().getShareFile("BigRpgGoldShare");
		// The inventory loads only after every save file above has been registered and loaded.
		InventoryManager.getInstance().load();

		// The first argument is the lookup name and the second the asset file; music goes through
		// loadMusic and short effects through preloadSound.
		activity2.loadMusic("MusicOp", "op.ogg");
		activity2.loadMusic("MusicBattle", "battle.ogg");
		activity2.loadMusic("MusicBattle2", "battle2.ogg");
		activity2.preloadSound("SeClick", "click.ogg");
		activity2.preloadSound("SeHit", "hit.ogg");
		activity2.preloadSound("SeSucc", "succ.ogg");
		activity2.preloadSound("SeFail", "fail.ogg");
		activity2.preloadSound("SeBroke", "broke.ogg");
		activity2.preloadSound("SeWin", "win.ogg");
		activity2.preloadSound("SeLose", "lose.ogg");
		activity2.preloadSound("SeBuy", "buy.ogg");
		activity2.preloadSound("SeLevelUp", "levelUp.ogg");
		activity2.preloadSound("SeThunder", "thunder.ogg");
		activity2.preloadSound("SeHeal", "heal.ogg");
		activity2.preloadSound("SeGet", "get.ogg");
		activity2.preloadSound("SeFree", "free.ogg");
		activity2.preloadSound("SeThanks", "thankyou.ogg");

		// loadTexturePack takes a pack name and its XML and returns a builder. Each addTexture
		// binds a name to a region index in that pack. addTiledTexture takes two more numbers
		// after the index. Every call returns the same builder so the chain continues.
		loadTexturePack("TexturePackSystem", "systemTexture.xml")
			.addTexture("Black", 1).addTexture("Black2", 2)
			.addTexture("White", 10).addTexture("Back", 0).addTexture("Arrow", 8)
			.addTexture("Button", 7).addTexture("Window", 11).addTexture("ExBag", 5)
			.addTexture("Lock", 6).addTexture("Chest", 3)
			.addTiledTexture("Audio", 9, 2, 1)
			.addTiledTexture("ControlChange", 4, 2, 1)
			.addTexture("YoAd", 12);
		loadTexturePack("TexturePackTag", "tagTexture.xml")
			.addTiledTexture("JobIcon", 0, 1, 3).addTiledTexture("AccTag", 1, 1, 2)
			.addTiledTexture("ArmorTag", 2, 1, 2).addTiledTexture("WeaponTag", 5, 1, 2)
			.addTiledTexture("ItemTag", 3, 1, 2).addTiledTexture("MonsterTag", 6, 1, 2)
			.addTiledTexture("TokenTag", 4, 1, 2);
		// The indices follow the names sorted as text, not as numbers. For example, Sword1 is 78,
		// then Sword10 to Sword14 are 79 to 83, and Sword2 is 84. Likewise Armor1 is 0 and Armor10
		// is 1. Adding a region to the XML can shift every later index.
		loadTexturePack("TexturePackHero", "heroTexture.xml")
			.addTexture("Body1", 35).addTexture("Body2", 36)
			.addTexture("Body3", 37).addTexture("Body4", 38)
			.addTexture("Body5", 39).addTexture("Hand1", 59)
			.addTexture("Hand2", 60).addTexture("Hand3", 61)
			.addTexture("Hand4", 62).addTexture("Hand5", 63)
			.addTexture("Eye1", 54).addTexture("Eye2", 55)
			.addTexture("Eye3", 56).addTexture("Eye4", 57)
			.addTexture("Eye5", 58)
			.addTexture("Sword1", 78).addTexture("Sword2", 84)
			.addTexture("Sword3", 85).addTexture("Sword4", 86)
			.addTexture("Sword5", 87).addTexture("Sword6", 88)
			.addTexture("Sword7", 89).addTexture("Sword8", 90)
			.addTexture("Sword9", 91).addTexture("Sword10", 79)
			.addTexture("Sword11", 80).addTexture("Sword12", 81)
			.addTexture("Sword13", 82).addTexture("Sword14", 83)
			.addTexture("Bow1", 40).addTexture("Bow2", 46)
			.addTexture("Bow3", 47).addTexture("Bow4", 48)
			.addTexture("Bow5", 49).addTexture("Bow6", 50)
			.addTexture("Bow7", 51).addTexture("Bow8", 52)
			.addTexture("Bow9", 53).addTexture("Bow10", 41)
			.addTexture("Bow11", 42).addTexture("Bow12", 43)
			.addTexture("Bow13", 44).addTexture("Bow14", 45)
			.addTexture("Staff1", 64).addTexture("Staff2", 70)
			.addTexture("Staff3", 71).addTexture("Staff4", 72)
			.addTexture("Staff5", 73).addTexture("Staff6", 74)
			.addTexture("Staff7", 75).addTexture("Staff8", 76)
			.addTexture("Staff9", 77).addTexture("Staff10", 65)
			.addTexture("Staff11", 66).addTexture("Staff12", 67)
			.addTexture("Staff13", 68).addTexture("Staff14", 69)
			.addTexture("Armor1", 0).addTexture("Armor2", 11)
			.addTexture("Armor3", 22).addTexture("Armor4", 29)
			.addTexture("Armor5", 30).addTexture("Armor6", 31)
			.addTexture("Armor7", 32).addTexture("Armor8", 33)
			.addTexture("Armor9", 34).addTexture("Armor10", 1)
			.addTexture("Armor11", 2).addTexture("Armor12", 3)
			.addTexture("Armor13", 4).addTexture("Armor14", 5)
			.addTexture("Armor15", 6).addTexture("Armor16", 7)
			.addTexture("Armor17", 8).addTexture("Armor18", 9)
			.addTexture("Armor19", 10).addTexture("Armor20", 12)
			.addTexture("Armor21", 13).addTexture("Armor22", 14)
			.addTexture("Armor23", 15).addTexture("Armor24", 16)
			.addTexture("Armor25", 17).addTexture("Armor26", 18)
			.addTexture("Armor27", 19).addTexture("Armor28", 20)
			.addTexture("Armor29", 21).addTexture("Armor30", 23)
			.addTexture("Armor31", 24).addTexture("Armor32", 25)
			.addTexture("Armor33", 26).addTexture("Armor34", 27)
			.addTexture("Armor35", 28);
		// The same text ordering holds here, for example s1 152, s10 to s14 153 to 157, and s2
		// 158. "?" is index 0.
		loadTexturePack("TexturePackIcon", "iconTexture.xml")
			.addTexture("?", 0).addTexture("NoAd", 130).addTexture("Token", 166)
			.addTexture("Gold", 67)
			.addTexture("s1", 152).addTexture("s2", 158).addTexture("s3", 159)
			.addTexture("s4", 160).addTexture("s5", 161).addTexture("s6", 162).
			addTexture("s7", 163).addTexture("s8", 164).addTexture("s9", 165)
			.addTexture("s10", 153).addTexture("s11", 154).addTexture("s12", 155)
			.addTexture("s13", 156).addTexture("s14", 157)
			.addTexture("b1", 49).addTexture("b2", 55).addTexture("b3", 56)
			.addTexture("b4", 57).addTexture("b5", 58).addTexture("b6", 59)
			.addTexture("b7", 60).addTexture("b8", 61).addTexture("b9", 62)
			.addTexture("b10", 50).addTexture("b11", 51).addTexture("b12", 52)
			.addTexture("b13", 53).addTexture("b14", 54)
			.addTexture("t1", 138).addTexture("t2", 144).addTexture("t3", 145)
			.addTexture("t4", 146).addTexture("t5", 147).addTexture("t6", 148)
			.addTexture("t7", 149).addTexture("t8", 150).addTexture("t9", 151)
			.addTexture("t10", 139).addTexture("t11", 140).addTexture("t12", 141)
			.addTexture("t13", 142).addTexture("t14", 143)
			.addTexture("a1", 14).addTexture("a2", 25).addTexture("a3", 36)
			.addTexture("a4", 43).addTexture("a5", 44).addTexture("a6", 45)
			.addTexture("a7", 46).addTexture("a8", 47).addTexture("a9", 48)
			.addTexture("a10", 15).addTexture("a11", 16).addTexture("a12", 17)
			.addTexture("a13", 18).addTexture("a14", 19).addTexture("a15", 20)
			.addTexture("a16", 21).addTexture("a17", 22).addTexture("a18", 23)
			.addTexture("a19", 24).addTexture("a20", 26).addTexture("a21", 27)
			.addTexture("a22", 28).addTexture("a23", 29).addTexture("a24", 30)
			.addTexture("a25", 31).addTexture("a26", 32).addTexture("a27", 33)
			.addTexture("a28", 34).addTexture("a29", 35).addTexture("a30", 37)
			.addTexture("a31", 38).addTexture("a32", 39).addTexture("a33", 40)
			.addTexture("a34", 41).addTexture("a35", 42)
			.addTexture("c1", 1).addTexture("c2", 6).addTexture("c3", 7)
			.addTexture("c4", 8).addTexture("c5", 9).addTexture("c6", 10)
			.addTexture("c7", 11).addTexture("c8", 12).addTexture("c9", 13)
			.addTexture("c10", 2).addTexture("c11", 3).addTexture("c12", 4)
			.addTexture("c13", 5)
			.addTexture("e1", 63).addTexture("e2", 64)
			.addTexture("e3", 65).addTexture("e4", 66)
			.addTexture("p1", 131).addTexture("p2", 132)
			.addTexture("j1", 68).addTexture("j2", 79).addTexture("j3", 86)
			.addTexture("j4", 87).addTexture("j5", 88).addTexture("j6", 89)
			.addTexture("j7", 90).addTexture("j8", 91).addTexture("j9", 92)
			.addTexture("j10", 69).addTexture("j11", 70).addTexture("j12", 71)
			.addTexture("j13", 72).addTexture("j14", 73).addTexture("j15", 74)
			.addTexture("j16", 75).addTexture("j17", 76).addTexture("j18", 77)
			.addTexture("j19", 78).addTexture("j20", 80).addTexture("j21", 81)
			.addTexture("j22", 82).addTexture("j23", 83).addTexture("j24", 84)
			.addTexture("j25", 85)
			.addTexture("m1", 93).addTexture("m2", 104).addTexture("m3", 115)
			.addTexture("m4", 124).addTexture("m5", 125).addTexture("m6", 126)
			.addTexture("m7", 127).addTexture("m8", 128).addTexture("m9", 129)
			.addTexture("m10", 94).addTexture("m11", 95).addTexture("m12", 96)
			.addTexture("m13", 97).addTexture("m14", 98).addTexture("m15", 99)
			.addTexture("m16", 100).addTexture("m17", 101).addTexture("m18", 102)
			.addTexture("m19", 103).addTexture("m20", 105).addTexture("m21", 106)
			.addTexture("m22", 107).addTexture("m23", 108).addTexture("m24", 109)
			.addTexture("m25", 110).addTexture("m26", 111).addTexture("m27", 112)
			.addTexture("m28", 113).addTexture("m29", 114).addTexture("m30", 116)
			.addTexture("m31", 117).addTexture("m32", 118).addTexture("m33", 119)
			.addTexture("m34", 120).addTexture("m35", 121).addTexture("m36", 122)
			.addTexture("m37", 123);

		// getTexturePackLoader is given only the XML name, with no separate pack name, unlike
		// loadTexturePack above.
		getTexturePackLoader("gameTexture.xml")
			.addTexture("GameBrodBg", 5).addTexture("ArrowBtn", 0)
			.addTexture("AtkBtn1", 1).addTexture("AtkBtn2", 2).addTexture("JumpBtn", 9)
			.addTexture("HealBtn1", 6).addTexture("HealBtn2", 7)
			.addTexture("HpBar", 8).addTexture("Win", 12)
			.addTexture("Lose", 10).addTexture("PuaseBtn", 11)
			.addTexture("ControlBase", 3).addTexture("ControlKnob", 4);
			
		// Most effects here are single textures. Rank, SwordWave and Heal are tiled with larger
		// numbers, and BowArrow, FireBall, Thunder and WindBlade are tiled with 1, 1.
		getTexturePackLoader("game2Texture.xml")
			.addTexture("Drop", 6)
			.addTiledTexture("Rank", 12, 2, 2).addTexture("LevelUp", 9).addTexture("Pause", 11)
			.addTexture("ResultWindow", 13)
			.addTexture("MagicWave", 10).addTiledTexture("SwordWave", 14, 5, 3).addTiledTexture("Heal", 8, 5, 2)
			.addTexture("AtkEffect0", 0).addTexture("AtkEffect1", 1)
			.addTexture("AtkEffect2", 2).addTexture("AtkEffect3", 3)
			.addTexture("AtkEffect4", 4)
			.addTiledTexture("BowArrow", 5, 1, 1).addTiledTexture("FireBall", 7, 1, 1)
			.addTiledTexture("Thunder", 15, 1, 1).addTiledTexture("WindBlade", 16, 1, 1);
		// Monster indices also follow text order: Monster1 is 2, Monster10 to Monster19 are 3 to
		// 12, and Monster2 is 13.
		getTexturePackLoader("monsterTexture.xml")
			.addTiledTexture("Bullet", 0, 3, 2).addTiledTexture("Bullet2", 1, 4, 2)
			.addTiledTexture("Monster1", 2, 2, 1).addTiledTexture("Monster2", 13, 2, 1)
			.addTiledTexture("Monster3", 24, 2, 1).addTiledTexture("Monster4", 33, 2, 1)
			.addTiledTexture("Monster5", 34, 2, 1).addTiledTexture("Monster6", 35, 2, 1)
			.addTiledTexture("Monster7", 36, 2, 1).addTiledTexture("Monster8", 37, 2, 1)
			.addTiledTexture("Monster9", 38, 2, 1)
			.addTiledTexture("Monster10", 3, 2, 1).addTiledTexture("Monster11", 4, 2, 1)
			.addTiledTexture("Monster12", 5, 2, 1).addTiledTexture("Monster13", 6, 2, 1)
			.addTiledTexture("Monster14", 7, 2, 1).addTiledTexture("Monster15", 8, 2, 1)
			.addTiledTexture("Monster16", 9, 2, 1).addTiledTexture("Monster17", 10, 2, 1)
			.addTiledTexture("Monster18", 11, 2, 1).addTiledTexture("Monster19", 12, 2, 1)
			.addTiledTexture("Monster20", 14, 2, 1).addTiledTexture("Monster21", 15, 2, 1)
			.addTiledTexture("Monster22", 16, 2, 1).addTiledTexture("Monster23", 17, 2, 1)
			.addTiledTexture("Monster24", 18, 2, 1).addTiledTexture("Monster25", 19, 2, 1)
			.addTiledTexture("Monster26", 20, 2, 1).addTiledTexture("Monster27", 21, 2, 1)
			.addTiledTexture("Monster28", 22, 2, 1).addTiledTexture("Monster29", 23, 2, 1)
			.addTiledTexture("Monster30", 25, 2, 1).addTiledTexture("Monster31", 26, 2, 1)
			.addTiledTexture("Monster32", 27, 2, 1).addTiledTexture("Monster33", 28, 2, 1)
			.addTiledTexture("Monster34", 29, 2, 1).addTiledTexture("Monster35", 30, 2, 1)
			.addTiledTexture("Monster36", 31, 2, 1).addTiledTexture("Monster37", 32, 2, 1);

		// Scenes are registered after every texture is declared. Several keys differ from their
		// classes: "StageScene" is StageSelectScene, "CharScene" is EnhanceScene, "HireScene" is
		// TitleSceneMain and "NewCharScene" is CharCreateScene. Every scene is registered with
		// true.
		activity2.registerScene("GameScene", new GameScene(), true);
		activity2.registerScene("TitleScene", new TitleScene(), true);
		activity2.registerScene("StageScene", new StageSelectScene(), true);
		activity2.registerScene("CharScene", new EnhanceScene(), true);
		activity2.registerScene("DatabaseScene", new DatabaseScene(), true);
		activity2.registerScene("ShopScene", new ShopScene(), true);
		activity2.registerScene("HireScene", new TitleSceneMain(), true);
		activity2.registerScene("CharSelectScene", new CharSelectScene(), true);
		activity2.registerScene("NewCharScene", new CharCreateScene(), true);
		activity2.registerScene("MissionScene", new MissionScene(), true);
		activity2.registerScene("PtQuestScene", new PtQuestScene(), true);
		activity2.registerScene("EndScene", new EndScene(), true);


	}
}

/*
 * Builds the battle scene for a GameScene when run. It sets the player, routes touches and updates
 * to the scene, starts a RainSpawner firing every 0.2 s, loads the chapter's background, then
 * creates the unit containers and attaches the allies, the first enemies and the player under
 * unitRoot, with the camera following a target in that container. It fills the effect pools,
 * resets the kill display and builds two named popups: a modal pause window with resume, exit,
 * sound and control buttons, and a hidden result window. sceneEntities is attached only at the
 * end.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class GameSceneLoader implements Runnable {
	/**
	 * The scene under construction; RainSpawner reads it back through this loader's field.
	 */
	GameScene game;

	GameSceneLoader(GameScene j) {
		this.game = j;
	}

	@Override
	public final void run() {
		game.player = GameData.getInstance().getUnit(0);
		game.player.isAnimating();

		// Touch events on the scene are routed to the GameScene itself.
		game.sceneEntities.setOnSceneTouchListener(game);
		// The scene's own update (the camera following the player) runs while the battle is shown.
		game.sceneEntities.registerUpdateHandler(game);

		// The timer is handed this loader, not the scene, and reaches scene state through its game
		// field.
		game.timer = new RainSpawner(this, 0.2f);
		game.timer.start();

		// Only chapters 1 to 6 load a background pack here. Any other value loads none before
		// getRegion("Bg") is used below.
		switch (game.chapter) {
			case 1 : {
				game.loadTexturePack("gameBg1Texture.xml")
						.addRegion("Bg", 0);
				break;
			}
			case 2 : {
				// make the second stage background
				game.loadTexturePack("gameBg2Texture.xml")
						.addRegion("Bg", 0);
				break;
			}
			case 3 : {
				// make the third stage background
				game.loadTexturePack("gameBg3Texture.xml")
						.addRegion("Bg", 0);
				break;
			}
			case 4 : {
				// make the fourth stage background
				game.loadTexturePack("gameBg4Texture.xml")
						.addRegion("Bg", 0);
				break;
			}
			case 5 : {
				// make the fifth stage background
				game.loadTexturePack("gameBg5Texture.xml")
						.addRegion("Bg", 0);
				break;
			}
			case 6 : {
				// make the sixth stage background
				game.loadTexturePack("gameBg6Texture.xml")
						.addRegion("Bg", 0);
				break;
			}

			default : {

			}

		}

		// Two copies of the background at x 0 and 799 lie side by side, and z-index -1000 places
		// them below the other children of sceneEntities.
		for (int i = 0; i < 2; i++) {
			Sprite bgSprite = new Sprite(
					i * 799 + 0, 0, game.getTexture("Bg"));
			bgSprite.setZIndex(-1000);
			game.sceneEntities.attachChild(bgSprite);
		}

		// anchorA, unitRoot and anchorB are attached to the scene in that order; cameraTarget is
		// never attached to the scene directly and becomes a child of unitRoot below.
		game.anchorA = new CharacterFigure(0, 0);
		game.cameraTarget = new CharacterFigure(200, 240);
		game.unitRoot = new CharacterFigure(0, 0);
		game.anchorB = new CharacterFigure(0, 0);

		game.sceneEntities.attachChild(game.anchorA);
		game.sceneEntities.attachChild(game.unitRoot);
		game.sceneEntities.attachChild(game.anchorB);

		game.showHud("Game");
		game.cameraTarget.setPosition(200, 240);
		game.unitRoot.attachChild(game.cameraTarget);
		// The camera follows cameraTarget, which is moved to the player's x once the player has
		// been attached.
		game.camera.follow(game.cameraTarget);

		// Starts at 1 because unit 0 is the player, who is attached last; each ally is revived,
		// and its magic wave sprite goes in just before it.
		for (int i = 1; i < game.gameData.getPartyCount(); i++) {
			BattleUnit unit = game.gameData.getUnit(i);
			unit.revive();
			game.unitRoot.attachChild(unit.getMagicWaveSprite());
			game.unitRoot.attachChild(unit);
		}

		game.player = game.gameData.getUnit(0);
		game.player.revive();
		game.unitRoot.attachChild(game.player.getMagicWaveSprite());
		// The first enemies join unitRoot after the player's wave and before the player.
		game.spawner.spawnNext();
		game.unitRoot.attachChild(game.player);
		game.cameraTarget.setPosition(game.player.getX(), 240);

		// Shot pools scale with unit count. For 3 units: 90 arrows, 6 fire balls, 3 thunders,
		// 6 wind blades.
		int count = game.gameData.getPartyCount();
		for (int i = 0; i < count; i++) {
			// Every unit gets one sword wave of its own.
			game.effectPool.initSwordWaves(1, game.gameData.getUnit(i));
		}

		game.effectPool.initBowArrows(count * 30);
		game.effectPool.initFireBalls(count * 2);
		game.effectPool.initThunders(count * 1);
		game.effectPool.initWindBlades(count * 2);

		// The remaining pools have a fixed size of 15 whatever the party size.
		game.effectPool.initBullets(15);

		game.effectPool.initBullet2s(15);

		game.effectPool.initRocks(15);

		game.effectPool.initAtkEffect0(15);

		game.effectPool.initAtkEffect1(15);
		game.effectPool.initAtkEffect2(15);

		game.effectPool.initAtkEffect3(15);

		game.effectPool.initAtkEffect4(15);

		// Drop level is (chapter - 1) * 10 + stage, so chapter 2, stage 3 gives 13.
		game.effectPool.initDrops(15, (game.chapter - 1) * 10 + game.stage);

		// reset kill display
		game.numSpawned.set(0);
		game.killLabel.setText("Kill:0");

		// Pause Scene setup
		Sprite pauseBlack = new Sprite(0, 0, 800, 480,
				game.getTexture("Black"));
		Sprite pauseWindow = new Sprite(0, 0, game.getTexture("Pause"));
		// The pause window is centered horizontally and placed at y 280.
		pauseWindow.setPosition(400 - pauseWindow.getWidth() / 2, 280);

		MenuConfig pw = new MenuConfig(game);
		pw.selectedItem = pauseWindow;
		pw.defaultItem = pauseBlack;
		pw.modal = true;

		PopupScene pauseConfirmWindow = game.createLayer("PauseScene", pw);
		// resume button
		TouchButton allitem = new StartGameButton(game, pauseConfirmWindow, -50,
				30 + pauseWindow.getHeight(), game.getTexture("Button"));
		// Both pause buttons sit 30 px below the pause window's bottom, at x -50 and 180 relative
		// to it, and are scaled 1.5 times.
		allitem.setScale(1.5f);
		pauseWindow.attachChild(allitem);
		TextLabel tallitem = new TextLabel(0, 0, game.getFont("White20"),
				game.getString(R.string.resume));
		tallitem.setColor(0, 0, 0);
		allitem.attachChild(tallitem);
		tallitem.setPosition((allitem.getWidth() - tallitem.getWidth()) / 2,
				(allitem.getHeight() - tallitem.getHeight()) / 2);

		// exit button
		TouchButton softwareInfo = new ContinueGameButton(game, pauseConfirmWindow, 180,
				30 + pauseWindow.getHeight(), game.getTexture("Button"));
		pauseWindow.attachChild(softwareInfo);
		softwareInfo.setScale(1.5f);
		TextLabel tsoftwareInfo = new TextLabel(0, 0, game.getFont("White20"),
				game.getString(R.string.exit));
		tsoftwareInfo.setColor(0, 0, 0);
		softwareInfo.attachChild(tsoftwareInfo);
		tsoftwareInfo.setPosition(
				(softwareInfo.getWidth() - tsoftwareInfo.getWidth()) / 2,
				(softwareInfo.getHeight() - tsoftwareInfo.getHeight()) / 2);

		// The ad title and its yes and no buttons are built only when isAdEnabled() returns false;
		// they hang off the black backdrop at 500, 5.
		if (!game.inventory.isAdEnabled()) {
			TextLabel adTitle = new TextLabel(0, 0, game.getFont("White30"),
					game.getString(R.string.closeAD));
			adTitle.setPosition(500, 5);
			pauseBlack.attachChild(adTitle);

			// ad close yes
			TouchButton adYes = new HideOptionButton(game, pauseConfirmWindow, -15, 40,
					game.getTexture("Button"));
			adTitle.attachChild(adYes);
			TextLabel tadYes = new TextLabel(0, 0, game.getFont("White20"),
					game.getString(R.string.adYes));
			tadYes.setColor(0, 0, 0);
			adYes.attachChild(tadYes);
			tadYes.setPosition((adYes.getWidth() - tadYes.getWidth()) / 2,
					(adYes.getHeight() - tadYes.getHeight()) / 2);

			// ad close no
			TouchButton adNo = new ShowOptionButton(game, pauseConfirmWindow, 100, 40,
					game.getTexture("Button"));
			adTitle.attachChild(adNo);
			TextLabel tadNo = new TextLabel(0, 0, game.getFont("White20"),
					game.getString(R.string.adNo));
			tadNo.setColor(0, 0, 0);
			adNo.attachChild(tadNo);
			tadNo.setPosition((adNo.getWidth() - tadNo.getWidth()) / 2,
					(adNo.getHeight() - tadNo.getHeight()) / 2);
		}

		// audio setting
		pauseBlack.attachChild(new SoundToggleButton(game, pauseConfirmWindow, 740, 10,
				game.getTiledTexture("Audio")));

		// control setting
		pauseBlack.attachChild(new ControlToggleButton(game, pauseConfirmWindow,
				740, 80, game.getTiledTexture("ControlChange")));

		game.updateCounters();

		// Result Scene setup
		Sprite resultBlack = new Sprite(400, 240, game.getTexture("Black"));
		// The backdrop sits at the screen center and is scaled 100 times in each direction;
		// z-index -1 keeps it below the result window.
		resultBlack.setScale(100, 100);
		resultBlack.setZIndex(-1);
		game.resultWindow = new Sprite(80, 20, game.getTexture("ResultWindow"));
		// Unlike the pause popup, this MenuConfig is built on sceneEntities instead of the
		// GameScene, and autoClose is set.
		MenuConfig rwc = new MenuConfig(game.sceneEntities);
		rwc.defaultItem = resultBlack;
		rwc.selectedItem = game.resultWindow;
		rwc.autoClose = true;
		MenuLayer result = game.createLayer("ResultScene", rwc);
		game.expLabel = new TextLabel(90, 140, game.getFont("White30"), "0",
				20);
		game.expLabel.setColor(0, 0, 0);
		game.resultWindow.attachChild(game.expLabel);
		game.rankSprite = new SelectSprite(380, 110, game.getTiledTexture("Rank"));
		// rankSprite and levelUpSprite start fully transparent, so they stay invisible until their
		// alpha is raised.
		game.rankSprite.setAlpha(0);
		game.resultWindow.attachChild(game.rankSprite);
		TouchButton okButton = new ResultButton(game, result, 245, 355,
				game.getTexture("Button"));
		// With the scale center at 0, 0 the button grows right and down from 245, 355, becoming 3
		// times as wide and 1.5 times as tall.
		okButton.setScaleCenter(0, 0);
		okButton.setScale(3, 1.5f);
		result.attachChild(okButton);
		TextLabel okButtonText = new TextLabel(380, 360, game.getFont("White30"),
				game.getString(R.string.btnText_Confirm));
		okButtonText.setColor(0, 0, 0);
		result.attachChild(okButtonText);

		game.levelUpSprite = new Sprite(0, 330, game.getTexture("LevelUp"));
		game.levelUpSprite.setAlpha(0);
		game.resultWindow.attachChild(game.levelUpSprite);

		// The popup gets a 0.7-second fade from alpha 0 to 1, is attached and then hidden, so it
		// is in place but not shown.
		result.registerEntityModifier(new AlphaModifier(0.7f, 0f, 1f, EaseType.DEFAULT));
		result.attach();
		result.setVisible(false);

		game.sceneEntities.attach();
	}
}

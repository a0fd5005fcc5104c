package unnamed;

import com.welmelor.bigRpg.R;

/**
 * Builds the game scene: background, unit tree, camera, spawn pool, pause layer and result layer.
 * sceneEntities is attached only at the end, after all of it exists.
 */
final class GameSceneLoader implements Runnable {
	GameScene game;

	GameSceneLoader(GameScene j) {
		this.game = j;
	}

	@Override
	public final void run() {
		// Later replaced by units.get(0) once the unit list is laid out.
		game.player = DataStore.getInstance().getUnit(0);
		game.player.isAnimating();

		game.sceneEntities.addTouchListener(game);
		game.playBgm("Game");

		// Runs the held-attack repeat and the rain every tick. It reaches the game through this
		// loader.
		game.rainSpawner = new RainSpawner(this, 0.2f);
		game.rainSpawner.start();

		// Only stages 1 to 6 load a background pack here. Any other value loads none before
		// getRegion("Bg") is used below.
		switch (game.stage) {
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

		// Two copies of the background, at x = 0 and x = 799, both drawn behind everything at z
		// -1000.
		for (int i = 0; i < 2; i++) {
			ItemSprite bgSprite = new ItemSprite(
					i * 799 + 0, 0, game.getRegion("Bg"));
			bgSprite.setZOrder(-1000);
			game.sceneEntities.addChild(bgSprite);
		}

		// The three roots are added in this order, so unitRoot sits between anchorA and anchorB
		// among the children.
		game.anchorA = new Point2(0, 0);
		game.cameraTarget = new Point2(200, 240);
		game.unitRoot = new Point2(0, 0);
		game.anchorB = new Point2(0, 0);

		game.sceneEntities.addChild(game.anchorA);
		game.sceneEntities.addChild(game.unitRoot);
		game.sceneEntities.addChild(game.anchorB);

		game.hud.show();
		// cameraTarget becomes a child of unitRoot, so the camera follows a point that moves with
		// unitRoot.
		game.cameraTarget.setPosition(200, 240);
		game.unitRoot.addChild(game.cameraTarget);
		game.camera.follow(game.cameraTarget);

		// Starts at 1 because index 0 is the player, which is set up separately below. Each unit's
		// magic wave is added before the unit itself.
		for (int i = 1; i < game.units.size(); i++) {
			Enemy unit = game.units.get(i);
			unit.revive();
			game.unitRoot.addChild(unit.getMagicWave());
			game.unitRoot.addChild(unit);
		}

		game.player = game.units.get(0);
		game.player.revive();
		game.unitRoot.addChild(game.player.getMagicWave());
		// setupPlayer runs after the wave is added and before the player joins unitRoot.
		game.setupPlayer();
		game.unitRoot.addChild(game.player);
		// The camera tracks the player's x, while y stays fixed at 240.
		game.cameraTarget.setPosition(game.player.getX(), 240);

		// Spawn limits scale with unit count. For 3 units: limit 90, max alive 6, wave size 3,
		// respawn delay 6.
		int count = game.units.size();
		for (int i = 0; i < count; i++) {
			game.spawnPool.addUnit(1, game.units.get(i));
		}

		game.spawnPool.setSpawnLimit(count * 30);
		game.spawnPool.setMaxAlive(count * 2);
		game.spawnPool.setWaveSize(count * 1);
		game.spawnPool.setRespawnDelay(count * 2);

		game.spawnPool.setSpawnInterval(15);

		game.spawnPool.setDespawnDelay(15);

		game.spawnPool.setSpeed(15);

		game.spawnPool.setDensity(15);

		game.spawnPool.setMinGap(15);
		game.spawnPool.setMaxGap(15);

		game.spawnPool.setJitter(15);

		game.spawnPool.setWeight(15);

		// Stage index is (stage - 1) * 10 + subStage, so stage 2, sub-stage 3 gives 13.
		game.spawnPool.setStage(15, (game.stage - 1) * 10 + game.subStage);

		// reset kill display
		game.killCounter.setValue(0);
		game.killText.setText("Kill:0");

		// Pause Scene setup
		ItemSprite pauseBlack = new ItemSprite(0, 0, 800, 480,
				game.getRegion("Black"));
		ItemSprite pauseWindow = new ItemSprite(0, 0, game.getRegion("Pause"));
		// Centres the panel on an 800-wide screen: x = 400 - width / 2.
		pauseWindow.setPosition(400 - pauseWindow.getWidth() / 2, 280);

		PopupConfig pw = new PopupConfig(game);
		pw.panel = pauseWindow;
		pw.background = pauseBlack;
		pw.modal = true;

		// The resume and exit buttons are placed at y = 30 + window height, below the panel's
		// bottom edge, at x -50 and 180.
		PopupScene pauseConfirmWindow = game.createLayer("PauseScene", pw);
		// resume button
		Button allitem = new PauseResumeButton(game, pauseConfirmWindow, -50,
				30 + pauseWindow.getHeight(), game.getRegion("Button"));
		allitem.setScale(1.5f);
		pauseWindow.addChild(allitem);
		Text tallitem = new Text(0, 0, game.getFont("White20"),
				game.getString(R.string.resume));
		tallitem.setColor(0, 0, 0);
		allitem.addChild(tallitem);
		// Centres the label inside its button on both axes.
		tallitem.setPosition((allitem.getWidth() - tallitem.getWidth()) / 2,
				(allitem.getHeight() - tallitem.getHeight()) / 2);

		// exit button
		Button softwareInfo = new PauseExitButton(game, pauseConfirmWindow, 180,
				30 + pauseWindow.getHeight(), game.getRegion("Button"));
		pauseWindow.addChild(softwareInfo);
		softwareInfo.setScale(1.5f);
		Text tsoftwareInfo = new Text(0, 0, game.getFont("White20"),
				game.getString(R.string.exit));
		tsoftwareInfo.setColor(0, 0, 0);
		softwareInfo.addChild(tsoftwareInfo);
		tsoftwareInfo.setPosition(
				(softwareInfo.getWidth() - tsoftwareInfo.getWidth()) / 2,
				(softwareInfo.getHeight() - tsoftwareInfo.getHeight()) / 2);

		// The ad-close prompt and its yes/no buttons are built only when isAdEnabled() returns
		// false.
		if (!game.playerData.isAdEnabled()) {
			Text adTitle = new Text(0, 0, game.getFont("White30"),
					game.getString(R.string.closeAD));
			adTitle.setPosition(500, 5);
			pauseBlack.addChild(adTitle);

			// ad close yes
			Button adYes = new AdCloseButton(game, pauseConfirmWindow, -15, 40,
					game.getRegion("Button"));
			adTitle.addChild(adYes);
			Text tadYes = new Text(0, 0, game.getFont("White20"),
					game.getString(R.string.adYes));
			tadYes.setColor(0, 0, 0);
			adYes.addChild(tadYes);
			tadYes.setPosition((adYes.getWidth() - tadYes.getWidth()) / 2,
					(adYes.getHeight() - tadYes.getHeight()) / 2);

			// ad close no
			Button adNo = new AdNoButton(game, pauseConfirmWindow, 100, 40,
					game.getRegion("Button"));
			adTitle.addChild(adNo);
			Text tadNo = new Text(0, 0, game.getFont("White20"),
					game.getString(R.string.adNo));
			tadNo.setColor(0, 0, 0);
			adNo.addChild(tadNo);
			tadNo.setPosition((adNo.getWidth() - tadNo.getWidth()) / 2,
					(adNo.getHeight() - tadNo.getHeight()) / 2);
		}

		// audio setting
		pauseBlack.addChild(new AudioButton(game, pauseConfirmWindow, 740, 10,
				game.getIcon("Audio")));

		// control setting
		pauseBlack.addChild(new ControlChangeButton(game, pauseConfirmWindow,
				740, 80, game.getIcon("ControlChange")));

		game.updateHud();

		// Result Scene setup
		ItemSprite resultBlack = new ItemSprite(400, 240, game.getTexture("Black"));
		resultBlack.setScale(100, 100);
		resultBlack.setZOrder(-1);
		game.resultWindow = new ItemSprite(80, 20, game.getRegion("ResultWindow"));
		PopupConfig rwc = new PopupConfig(game.sceneEntities);
		rwc.background = resultBlack;
		rwc.panel = game.resultWindow;
		rwc.dismissOnTap = true;
		PopupScene result = game.createLayer("ResultScene", rwc);
		game.killNumberText = new NumberText(90, 140, game.getFont("White30"), "0",
				20);
		game.killNumberText.setColor(0, 0, 0);
		game.resultWindow.addChild(game.killNumberText);
		game.rankSprite = new IconSprite(380, 110, game.getIcon("Rank"));
		// The rank and level-up sprites start fully transparent.
		game.rankSprite.setAlpha(0);
		game.resultWindow.addChild(game.rankSprite);
		Button okButton = new ResultButton(game, result, 245, 355,
				game.getRegion("Button"));
		okButton.setPivot(0, 0);
		okButton.setScale(3, 1.5f);
		result.addChild(okButton);
		Text okButtonText = new Text(380, 360, game.getFont("White30"),
				game.getString(R.string.btnText_Confirm));
		okButtonText.setColor(0, 0, 0);
		result.addChild(okButtonText);

		game.levelUpSprite = new ItemSprite(0, 330, game.getRegion("LevelUp"));
		game.levelUpSprite.setAlpha(0);
		game.resultWindow.addChild(game.levelUpSprite);

		result.addEffect(new FadeEffect(0.7f, 0f, 1f, Colors.getFadeColor()));
		// The result layer is attached and then set inactive, so it exists but stays hidden until
		// activated.
		result.attach();
		result.setActive(false);

		// Attached last, once every child and layer has been built.
		game.sceneEntities.attach();
	}
}

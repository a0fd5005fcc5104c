package unnamed;

/**
 * Tears the game scene down, then loads sceneName.
 */
final class GameSceneReset implements Runnable {

	private GameScene game;
	private final String sceneName;

	GameSceneReset(GameScene j, String name) {
		game = j;
		this.sceneName = name;
	}

	@Override
	public final void run() {
		game.gameTimer = null;
		game.pendingEffects.clear();

		// Roots are detached before the units and spawn pool are cleared.
		game.anchorA.detach();
		game.unitRoot.detach();
		game.anchorB.detach();
		game.units.clear();
		game.spawnPool.reset();
		game.spawnPool.clearQueue();
		game.spawnPool.clearActive();
		game.spawnPool.stopSpawns();

		game.hud.clear();
		game.hud.hide();

		// The camera stops following and is recentred at half width and height.
		game.camera.follow(null);
		game.camera.setCenter(game.cameraWidth / 2, game.cameraHeight / 2);
		game.player.resetAnim();
		game.player.clearEffects();

		game.sceneEntities.detach();
		game.sceneEntities.pause();
		game.sceneEntities.reset();
		game.sceneEntities.dispose();
		game.sceneEntities.clearEntities();

		game.playBgm(null);

		game.hideLayer("ResultScene");
		game.hideLayer("PauseScene");
		// The scene is reset before the next one loads.
		game.resetScene();
		game.loadScene(sceneName);

	}

}

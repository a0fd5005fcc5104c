/*
 * Tears down a battle scene and switches to the named scene. It drops item state, detaches the
 * unit containers and their children, returns pooled effects, clears active spawns, hides the HUD,
 * stops the camera following and recenters it, resets the player, disposes the scene, stops music,
 * hides both popups and unloads resources, with the scene switch as the last step.
 */
package unnamed;

final class GameSceneReset implements Runnable {

	private GameScene game;
	private final String sceneName;

	GameSceneReset(GameScene j, String name) {
		game = j;
		this.sceneName = name;
	}

	@Override
	public final void run() {
		game.consumable = null;
		game.itemMap.clear();

		game.anchorA.detach();
		game.unitRoot.detach();
		game.anchorB.detach();
		game.unitRoot.detachChildren();
		game.effectPool.releaseRocks();
		game.effectPool.releaseAtkEffects();
		game.effectPool.releaseDrops();
		game.effectPool.releaseAll();

		game.spawner.clearActive();
		game.showHud(null);

		game.camera.follow(null);
		game.camera.setCenter(game.cameraWidth / 2, game.cameraHeight / 2);
		game.player.resetState();
		game.player.clearEffects();

		game.sceneEntities.detach();
		game.sceneEntities.pause();
		game.sceneEntities.reset();
		game.sceneEntities.dispose();
		game.sceneEntities.clearChildScene();

		game.playMusic(null);

		game.hideLayer("ResultScene");
		game.hideLayer("PauseScene");
		game.unloadResources();
		game.switchScene(sceneName);

	}

}

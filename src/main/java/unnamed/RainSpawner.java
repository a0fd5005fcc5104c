/*
 * Timer that repeats the held attack (frameCount 1 near, 2 far). While the game is transitioning
 * and not paused, it also launches free bow arrows from the effect pool around the player. It
 * reaches all scene state through the loader's game field.
 */
package unnamed;

final class RainSpawner extends IntervalTimer {

	private GameSceneLoader loader;

	RainSpawner(GameSceneLoader loader, float baseInterval) {
		super(0.2f);
		this.loader = loader;
	}

	@Override
	public final void onFire() {
		
		switch (loader.game.frameCount) {
			case 0 :
				break;
			case 1 :
				loader.game.player.attackNear();
				break;
			case 2 :
				loader.game.player.attackFar();
				break;
		}
		// A dead player clears frameCount, so a held button stops attacking.
		if (loader.game.player.isDead()) {
			loader.game.frameCount = 0;
		}
		// update rain event
		if (loader.game.transitioning && !loader.game.paused) {

			loader.game.tickCount++;

			// tickCount runs from 1 to 5; on the fifth tick it resets to 0 and plays SeFree when
			// the random value is 0, otherwise SeThanks.
			if (loader.game.tickCount > 4) {
				loader.game.tickCount = 0;
				if (RandomUtil.randomBetween(0, 1) == 0) {
					loader.game.playSound("SeFree");
				} else {
					loader.game.playSound("SeThanks");
				}
			}
			
			// Up to 20 arrows are launched per tick, stopping early when the pool has no free
			// arrow.
			for (int i = 0; i < 20; i++) {
				HeavyTurret skill = loader.game.effectPool.getFreeBowArrow();
				if (skill == null)
					break;

				skill.reset();
				skill.setPower(0, 1f);
				// The start x is 280 px left of the player, clamped at 0, so a player at x 200
				// gives 0.
				float lbound = loader.game.player.getX() - 280;
				if (lbound < 0f) {
					lbound = 0f;
				}

				skill.registerEntityModifier(new MoveModifier(2f, lbound,
						loader.game.player.getX() + RandomUtil.randomBetween(-400, 400)
						, 0f, 240f,
						loader.game.menuListener));

			}
		}
	}
}

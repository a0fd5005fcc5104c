package unnamed;

/**
 * Pick-up check of one drop, every 0.1 s: when the shown drop touches the player's body and the
 * bag has room, the chest (done) gives a pickItem and any other drop a pickEncounter. The item
 * goes into the bag, the drop is hidden and SeGet plays.
 */
final class SpawnTimer extends IntervalTimer {
	private final Spawner drop;

	SpawnTimer(Spawner drop, float interval) {
		super(interval);
		this.drop = drop;
	}

	@Override
	public final void onFire() {
		GameScene game = drop.game.getGame();
		BattleUnit player = game.player;
		if (!drop.isVisible() || player == null || drop.settings.isBagFull()
				|| !player.getBody().collidesWith(drop)) {
			return;
		}
		drop.settings.addItem(drop.getDone() ? drop.pickItem() : drop.pickEncounter());
		drop.setVisible(false);
		game.updateCounters();
		game.playSound("SeGet");
	}
}

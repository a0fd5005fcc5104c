package unnamed;

final class LevelUpListener implements Easing {

	private GameScene owner;

	LevelUpListener(final GameScene parent) {
		this.owner = parent;
	}

	@Override
	public final void onModifierStarted(final ModifierBase modifier, final Object object) {
		// Does nothing unless showLevelUp is set. Otherwise it fades the overlay in over 0.3 s and
		// slides it 80 pixels left over 0.6 s.
		if (!this.owner.showLevelUp)
			return;
		this.owner.playSound("SeLevelUp");
		this.owner.overlay.clear();
		this.owner.overlay.add(new AlphaModifier(0.3f, 0f, 1f));
		this.owner.overlay.add(new MoveXModifier(0.6f, this.owner.overlay.getX(),
				this.owner.overlay.getX() - 80f, Colors.getDefault()));
	}

	@Override
	public final void onModifierFinished(final ModifierBase modifier, final Object object) {

	}

}

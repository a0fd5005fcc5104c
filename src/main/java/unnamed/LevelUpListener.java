package unnamed;

final class LevelUpListener implements Easing {

	private GameScene owner;

	LevelUpListener(final GameScene parent) {
		this.owner = parent;
	}

	@Override
	public final void onModifierStarted(final ModifierBase modifier, final Object object) {
		// Does nothing unless levelUp is set. Otherwise it fades the overlay in over 0.3 s and
		// slides it 80 pixels left over 0.6 s.
		if (!this.owner.levelUp)
			return;
		this.owner.playSound("SeLevelUp");
		this.owner.levelUpSprite.clearEntityModifiers();
		this.owner.levelUpSprite.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
		this.owner.levelUpSprite.registerEntityModifier(new MoveXModifier(0.6f,
				this.owner.levelUpSprite.getX(), this.owner.levelUpSprite.getX() - 80f, EaseType.DEFAULT));
	}

	@Override
	public final void onModifierFinished(final ModifierBase modifier, final Object object) {

	}

}

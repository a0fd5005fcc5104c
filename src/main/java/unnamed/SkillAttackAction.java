/*
 * Runs a magic weapon's three attack phases. Each play method marks the owner inactive, records
 * attackPhase 1, 2 or 3, sets scale by whether the job is 2, and calls playSkillEffect, which runs
 * a scale and an alpha modifier together on the owner's magic wave sprite. When that scale
 * finishes, SkillAttackListener reads attackPhase and scale to launch the phase's projectile.
 */
package unnamed;

public final class SkillAttackAction extends Equipment {

	/**
	 * Read by SkillAttackListener when the scale modifier ends, so it must be set before
	 * playSkillEffect is called.
	 */
	int attackPhase = 1;
	private Easing callback = new SkillAttackListener(this);
	Easing listener = new VisibilityListener(this);

	public SkillAttackAction(BagItem base, int key, int priceMod) {
		super(base, key, priceMod);
	}

	private void playSkillEffect(float attime) {
		if (this.owner != null) {
			Sprite body = this.owner.getMagicWaveSprite();
			// Phase 2 places the sprite 150 ahead when facing right, or 130 plus its width behind
			// when facing left; phases 1 and 3 put it 50 left of the owner.
			if (this.attackPhase == 2) {
				if (this.owner.isFacingRight()) {
					body.setPosition(this.owner.getX() + 150, body.getY());
				} else {
					body.setPosition(this.owner.getX() - 130 - body.getWidth(), body.getY());
				}
				body.clearEntityModifiers();
				body.setAlpha(1.0f);
				body.registerEntityModifier(new ParallelModifier(new ScaleModifier(attime, 0.0f, 2.0f, 1.0f, 1.0f, this.callback), new AlphaModifier(0.5f, 1.0f, 0.0f)));
			} else {
				body.setPosition(this.owner.getX() - 50, body.getY());
				body.clearEntityModifiers();
				body.setAlpha(1.0f);
				body.registerEntityModifier(new ParallelModifier(new ScaleModifier(attime, 0.0f, 2.0f, 1.0f, 1.0f, this.callback), new AlphaModifier(0.5f, 1.0f, 0.0f)));
			}
		}
	}

	@Override
	public final void playStartAnim() {
		this.owner.setInactive(true);
		this.attackPhase = 1;
		if (this.owner.getJob() == 2) {
			super.scale = 2.0f;
			this.playSkillEffect(0.5f);
		} else {
			super.scale = 1.05f;
			this.playSkillEffect(1.0f);
		}
	}

	@Override
	public final void playHitAnim() {
		this.owner.setInactive(true);
		this.attackPhase = 2;
		if (this.owner.getJob() == 2) {
			super.scale = 20.0f;
			this.playSkillEffect(3.0f);
		} else {
			super.scale = 21.0f;
			this.playSkillEffect(5.0f);
		}
	}

	@Override
	public final void playEndAnim() {
		this.owner.setInactive(true);
		this.attackPhase = 3;
		if (this.owner.getJob() == 2) {
			super.scale = 0.3f;
			this.playSkillEffect(0.2f);
		} else {
			super.scale = 0.21000001f;
			this.playSkillEffect(0.4f);
		}
	}
}

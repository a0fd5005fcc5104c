/*
 * Touch button whose click plays the click sound and then calls EnhanceScene.selectJob with job 0,
 * through the parent CharSceneInit's scene.
 */
package unnamed;

final class WarriorJobButton extends TouchButton {

	/**
	 * Kept only to reach the parent's scene when clicked.
	 */
	private CharSceneInit owner;

	WarriorJobButton(final CharSceneInit parent, final BaseScene scene,
			float x, float y, final ButtonTexture texture) {
		super(scene, 458f, 9f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.scene.playSound("SeClick");
		// Opens the job window with job 0 (warrior) chosen.
		EnhanceScene.selectJob(this.owner.scene, 0);
	}

}

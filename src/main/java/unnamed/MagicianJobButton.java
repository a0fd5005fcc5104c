/*
 * Button fixed at (547, 9) whatever x and y are passed; a click plays the click sound on the
 * owner's scene, then selects a job there.
 */
package unnamed;

final class MagicianJobButton extends TouchButton {

	private CharSceneInit owner;

	MagicianJobButton(final CharSceneInit parent, final BaseScene scene,
			float x, float y, final ButtonTexture texture) {
		super(scene, 547f, 9f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.scene.playSound("SeClick");
		// Opens the job window with job 2 (magician) chosen.
		EnhanceScene.selectJob(this.owner.scene, 2);
	}

}

/*
 * Rebuilds the character preview on CharCreateScene from its colorIndex, eyeIndex and jobIndex.
 * The current sprites are hidden, reset and moved to -10000,-10000. New sprites are then created
 * and the scene's fields are pointed at them, so the next refresh acts on the newest set.
 * CharCreateScene.refreshCharacter passes this task to activity.runOnUpdateThread.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class RefreshCharacterTask implements Runnable {
	private CharCreateScene scene;

	RefreshCharacterTask(final CharCreateScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		// move the old parts off screen before replacing them
		scene.body.setPosition(-10000.0f, -10000.0f);
		scene.body.setVisible(false);
		scene.body.isAnimating();
		scene.body.reset();

		scene.leftHand.setPosition(-10000.0f, -10000.0f);
		scene.leftHand.setVisible(false);
		scene.leftHand.isAnimating();
		scene.leftHand.reset();

		scene.eyeSprite.setPosition(-10000.0f, -10000.0f);
		scene.eyeSprite.setVisible(false);
		scene.eyeSprite.isAnimating();
		scene.eyeSprite.reset();

		scene.rightHand.setPosition(-10000.0f, -10000.0f);
		scene.rightHand.setVisible(false);
		scene.rightHand.isAnimating();
		scene.rightHand.reset();

		scene.weapon.setPosition(-10000.0f, -10000.0f);
		scene.weapon.setVisible(false);
		scene.weapon.isAnimating();
		scene.weapon.reset();

		// Attachment order matches onLoadScene: right hand, body, left hand, eyes. Example:
		// colorIndex 3 and eyeIndex 5 load "Hand3", "Body3" and "Eye5".
		scene.rightHand = new Sprite(26.0f, 17.0f, scene.getTexture("Hand" + scene.colorIndex));
		scene.characterGroup.attachChild(scene.rightHand);

		scene.body = new Sprite(0.0f, 0.0f, scene.getTexture("Body" + scene.colorIndex));
		scene.characterGroup.attachChild(scene.body);

		scene.leftHand = new Sprite(-2.0f, 17.0f, scene.getTexture("Hand" + scene.colorIndex));
		scene.characterGroup.attachChild(scene.leftHand);

		scene.eyeSprite = new Sprite(0.0f, 0.0f, scene.getTexture("Eye" + scene.eyeIndex));
		scene.characterGroup.attachChild(scene.eyeSprite);

		final ItemCatalog catalog = ItemCatalog.getInstance();

		// The warrior's weapon hangs on the new left hand at -35,-40 in hand coordinates, while
		// the other jobs attach theirs to the figure at 25,-20. The weapon ids match those
		// NewCharConfirmButton saves for each job.
		switch (scene.jobIndex) {
		case 0: {
			final String imageName = catalog.getImageName("s1");
			scene.weapon = new Sprite(-35.0f, -40.0f, scene.getTexture(imageName));
			scene.leftHand.attachChild(scene.weapon);
			scene.jobDescLabel.setText(scene.getString(R.string.jobDesc_warrior));
			break;
		}
		case 1: {
			final String imageName = catalog.getImageName("b1");
			scene.weapon = new Sprite(25.0f, -20.0f, scene.getTexture(imageName));
			scene.characterGroup.attachChild(scene.weapon);
			scene.jobDescLabel.setText(scene.getString(R.string.jobDesc_archer));
			break;
		}
		case 2: {
			final String imageName = catalog.getImageName("t1");
			scene.weapon = new Sprite(25.0f, -20.0f, scene.getTexture(imageName));
			scene.characterGroup.attachChild(scene.weapon);
			scene.jobDescLabel.setText(scene.getString(R.string.jobDesc_magician));
			break;
		}
		}
	}
}

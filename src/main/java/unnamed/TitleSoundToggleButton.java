/*
 * Two-tile toggle at 740,120 showing tile 0 when audio is on and tile 1 when off; onCreate reads
 * the activity's audio flag, and each click flips it, applies it to the title scene and plays the
 * click sound.
 */
package unnamed;

final class TitleSoundToggleButton extends TouchArea {

	private boolean soundOn;
	private TitleSceneLoader scene;

	TitleSoundToggleButton(TitleSceneLoader scene, BaseScene parent, float x, float y, SelectTexture tex) {
		super(parent, 740, 120, tex);
		this.scene = scene;
	}

	@Override
	public final void onCreate() {

		soundOn = com.welmelor.lib.YoActivity.getInstance().isAudioEnabled();

		if (soundOn) {
			setTileIndex(0);
		} else {
			setTileIndex(1);
		}

	}

	@Override
	public final void onClick() {

		// This toggles the last refreshed value, so onCreate must run before the first click.
		soundOn = !soundOn;

		scene.titleScene.setAudioEnabled(soundOn);

		if (soundOn) {
			setTileIndex(0);
		} else {
			setTileIndex(1);
		}

		scene.titleScene.playSound("SeClick");

	}

}

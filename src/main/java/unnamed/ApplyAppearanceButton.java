/*
 * Turns a saved look into a playable character. A click builds a character from the save's color
 * and eye values, then hands it to LoadCharacterTask on the update thread along with the save and
 * key.
 */
package unnamed;

final class ApplyAppearanceButton extends TouchButton {
	CharSelectScene scene;
	private final SaveFile look;
	private final String key;

	ApplyAppearanceButton(CharSelectScene scene, BaseScene parentScene, float x, float y,
			ButtonTexture texture, SaveFile look, String key) {
		super(parentScene, x, y, texture);
		this.scene = scene;
		this.look = look;
		this.key = key;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		String color = this.look.getString("color");
		String eye = this.look.getString("eye");
		BattleUnit character = GameData.getInstance().createCharacter(color, eye);
		this.scene.activity.runOnUpdateThread(new LoadCharacterTask(this, character, this.look, this.key));
	}
}

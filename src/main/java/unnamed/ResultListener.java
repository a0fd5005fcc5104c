package unnamed;

import java.util.Map;
import java.util.Set;

final class ResultListener implements Easing {

	private GameScene owner;
	private final Easing callback;

	ResultListener(final GameScene parent, final Easing callback) {
		this.owner = parent;
		this.callback = callback;
	}

	@Override
	public final void onModifierStarted(final ModifierBase modifier, final Object object) {
		final Set<Map.Entry<String, Integer>> entrySet = owner.itemMap.entrySet();
		// Icons start at x 80 and step 60 per entry, because index rises before use: the third
		// sits at 200.
		int index = 0;
		for (final Map.Entry<String, Integer> entry : entrySet) {
			final String texture = entry.getKey();
			final int count = entry.getValue();
			index++;
			final Sprite t = new Sprite(index * 60f + 20f, 270f,
					owner.getTexture(texture));
			owner.resultWindow.attachChild(t);
			t.attachChild(new TextLabel(0f, 25f, owner.getFont("Rock"), "x" + count));
		}
		if (owner.consumable != null) {
			final Sprite dropSprite = new Sprite(80f, 200f,
					owner.getTexture(owner.consumable.code));
			owner.resultWindow.attachChild(dropSprite);
			String useC = "";
			// The use count is appended only when positive, so name X with use count 2 shows
			// "X + 2".
			if (owner.consumable.getUseCount() > 0)
				useC = " + " + owner.consumable.getUseCount();
			final TextLabel countLabel = new TextLabel(50f, 5f,
					owner.getFont("White30"), owner.consumable.name + useC);
			countLabel.setColor(0f, 0f, 0f);
			dropSprite.attachChild(countLabel);
		}
		// Releases held movement and hides the game HUD before the result layer shows. The window
		// then fades in over 0.5 s and scales from 3x to 1x over 0.7 s, notifying callback.
		owner.resetMovement();
		owner.showHud(null);
		owner.showLayer("ResultScene");
		owner.resultWindow.clearEntityModifiers();
		owner.resultWindow.registerEntityModifier(new AlphaModifier(0.5f, 0f, 1f));
		owner.resultWindow.registerEntityModifier(new ScaleModifier(0.7f, 3f, 1f, callback, EaseType
				.DEFAULT));
	}

	@Override
	public final void onModifierFinished(final ModifierBase modifier, final Object object) {

	}

}

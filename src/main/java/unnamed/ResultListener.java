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
		final Set<Map.Entry<String, Integer>> entrySet = owner.rewardMap.entrySet();
		// Icons start at x 80 and step 60 per entry, because index rises before use: the third
		// sits at 200.
		int index = 0;
		for (final Map.Entry<String, Integer> entry : entrySet) {
			final String texture = entry.getKey();
			final int count = entry.getValue();
			index++;
			final Sprite t = new Sprite(index * 60f + 20f, 270f,
					owner.getTexture(texture));
			owner.resultLayer.add(t);
			t.attachChild(new EffectLayer(0f, 25f, owner.getFont("Rock"), "x" + count));
			if (owner.dropItem != null) {
				final Sprite dropSprite = new Sprite(80f, 200f,
						owner.getTexture(owner.dropItem.texture));
				owner.resultLayer.add(dropSprite);
				String useC = "";
				// The use count is appended only when positive, so count 3 with use count 2 shows
				// "3 + 2".
				if (owner.dropItem.getUseCount() > 0)
					useC = " + " + owner.dropItem.getUseCount();
				final EffectLayer countLabel = new EffectLayer(50f, 5f,
						owner.getFont("White30"), owner.dropItem.count + useC);
				countLabel.setColor(0f, 0f, 0f);
				dropSprite.attachChild(countLabel);
			}
		}
		// Releases the engine and unloads the scene before the result layer shows. The popup then
		// fades in over 0.5 s and scales from 3x to 1x over 0.7 s, notifying callback.
		owner.engine.release();
		owner.loadScene(null);
		owner.showLayer("ResultScene");
		owner.popupLayer.clear();
		owner.popupLayer.add(new AlphaModifier(0.5f, 0f, 1f));
		owner.popupLayer.add(new ScaleModifier(0.7f, 3f, 1f, callback, Easings
				.getDefault()));
		owner.sceneTimer.start();
	}

	@Override
	public final void onModifierFinished(final ModifierBase modifier, final Object object) {

	}

}

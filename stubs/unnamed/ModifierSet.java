// Stand-in for the 2D engine's modifier list: the modifiers attached to one entity, ticked every
// frame and dropped once finished.
package unnamed;

import java.util.ArrayList;

public class ModifierSet extends ArrayList<ModifierBase> implements SceneNode {
	private final Entity target;

	public ModifierSet(Entity target, int capacity) {
		super(capacity);
		this.target = target;
	}

	@Override
	public void onUpdate(float seconds) {
		for (ModifierBase m : new ArrayList<ModifierBase>(this)) {
			m.onUpdate(seconds, target);
			if (m.isFinished()) {
				remove(m);
			}
		}
	}

	@Override
	public void reset() {
		for (ModifierBase m : this) {
			m.reset();
		}
	}
}

// Stand-in for the 2D engine's scene: the root of what is shown, with its background, the touch
// areas that get touches (the topmost first), a listener for the touches no area used, and one
// child scene shown over it.
package unnamed;

import java.util.ArrayList;

public class Layer extends CharacterFigure {
	private final ArrayList<CharacterFigure> touchAreas = new ArrayList<CharacterFigure>();
	private SceneTouchListener touchListener;
	private SolidBackground background;
	private boolean bindTouchAreas;
	private CharacterFigure boundArea;
	Layer childScene;
	private boolean childModalUpdate, childModalTouch;
	private boolean enabled = true;

	public Layer() {
		super(0, 0);
	}

	public void registerTouchArea(CharacterFigure area) {
		touchAreas.add(area);
	}

	public void unregisterTouchArea(CharacterFigure area) {
		touchAreas.remove(area);
		if (boundArea == area) {
			boundArea = null;
		}
	}

	/** While on, the area that took a touch down gets the rest of that touch, inside or not. */
	public void setTouchAreaBindingEnabled(boolean enabled) {
		bindTouchAreas = enabled;
	}

	public void setOnSceneTouchListener(SceneTouchListener listener) {
		touchListener = listener;
	}

	public void setBackground(SolidBackground background) {
		this.background = background;
	}

	public SolidBackground getBackground() {
		return background;
	}

	public void setChildScene(Layer child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		childScene = child;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public void clearChildScene() {
		childScene = null;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onUpdate(float seconds) {
		if (childScene == null || !childModalUpdate) {
			super.onUpdate(seconds);
		}
		if (childScene != null) {
			childScene.onUpdate(seconds);
		}
	}

	/** Hands a touch in this scene's coordinates on; true when something used it. */
	public boolean onTouch(TouchEvent event) {
		if (!enabled) {
			return false;
		}
		if (childScene != null && (childScene.onTouch(event) || childModalTouch)) {
			return true;
		}
		if (boundArea != null && !event.isDown()) {
			CharacterFigure area = boundArea;
			if (event.isUp() || event.getAction() == TouchEvent.ACTION_CANCEL) {
				boundArea = null;
			}
			return deliver(area, event);
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			CharacterFigure area = touchAreas.get(i);
			if (area.isShown() && area.contains(event.getX(), event.getY()) && deliver(area, event)) {
				if (bindTouchAreas && event.isDown()) {
					boundArea = area;
				}
				return true;
			}
		}
		return touchListener != null && touchListener.onSceneTouchEvent(this, event);
	}

	private static boolean deliver(CharacterFigure area, TouchEvent event) {
		float[] local = area.toLocalCoordinates(event.getX(), event.getY());
		return area.handleTouch(event, local[0], local[1]);
	}
}

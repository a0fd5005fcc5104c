/*
 * Options for a MenuLayer. The target layer is either a scene's sceneEntities or a layer passed in
 * directly.
 */
package unnamed;

public final class MenuConfig {
	public boolean autoClose = false;
	public boolean modal = false;
	public boolean animateIn = false;
	public boolean animateOut = true;
	public CharacterFigure defaultItem = null;
	public CharacterFigure selectedItem = null;
	Layer layer;
	
	public MenuConfig(BaseScene scene) {
		this.layer = scene.sceneEntities;
	}
	public MenuConfig(Layer layer) {
		this.layer = layer;
	}
}

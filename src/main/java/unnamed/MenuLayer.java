/*
 * A popup scene for a menu. It attaches the configured default and selected items when built, and
 * shows itself as a child scene of the configured layer. setMenuItem stores an animation with a
 * listener that does nothing, and showing the menu replays that animation on the selected item.
 */
package unnamed;

public final class MenuLayer
    extends PopupScene {

    private Animation menuItem = null;
    private Animation pendingItem = null;
    private Layer layer;
    private MenuConfig config;

    public MenuLayer(Camera lmgr, MenuConfig menuConfig) {
        super(lmgr);
        this.layer = menuConfig.layer;
        this.config = menuConfig;

        this.drawBackground = false;

        if (this.config.defaultItem != null)
            attachChild(this.config.defaultItem);
        if (this.config.selectedItem != null)
            attachChild(this.config.selectedItem);
    }

    public final void setMenuItem(Animation menuItem) {
        menuItem.addListener(new NoopCallback(this));

        this.menuItem = menuItem;
    }

    @Override
    public final void setVisible(boolean visible) {
        if (visible) {
            // This needs both a selected item and an animation. The animation is reset so it runs
            // from the start, the item is paused, and then the animation is registered on it.
            if ((this.config.selectedItem != null) && (this.menuItem != null)) {
                this.menuItem.reset();
                this.config.selectedItem.pause();

                this.config.selectedItem.registerEntityModifier(this.menuItem);
            }

            this.layer.setChildScene(this, false, this.config.animateIn, this.config.animateOut);
        } else {
            this.layer.clearChildScene();
        }
    }
}

/*
 * Modifier listener that shows the drawable passed as data when a modifier starts and hides it
 * when the modifier finishes.
 */
package unnamed;

final class MenuToggleListener implements Easing {
    MenuToggleListener(GameScene gameScene) {
    }

    @Override
    public final void onModifierFinished(ModifierBase view, Object data) {
        ((Drawable) data).setVisible(false);
    }

    @Override
    public final void onModifierStarted(ModifierBase view, Object data) {
        ((Drawable) data).setVisible(true);
    }
}

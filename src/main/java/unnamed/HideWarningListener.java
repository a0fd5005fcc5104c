/*
 * Modifier callback that hides the owning scene's effect layer once the modifier finishes; nothing
 * happens when the modifier starts.
 */
package unnamed;

final class HideWarningListener implements Easing {

    private EnhanceScene owner;

    HideWarningListener(EnhanceScene owner) {
        this.owner = owner;
    }

    @Override
    public final void onModifierFinished(ModifierBase tvi, Object data) {
        this.owner.effectLayer.setVisible(false);
    }

    @Override
    public final void onModifierStarted(ModifierBase tvi, Object data) {
    }

}

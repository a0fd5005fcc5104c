/*
 * Modifier listener that hides the entity a modifier drove once the modifier finishes, and does
 * nothing when it starts.
 */
package unnamed;

final class DisableListener implements Easing
{
    DisableListener(final EffectPool effectPool) {
    }

    @Override
    public final void onModifierFinished(final ModifierBase modifierBase, final Object o) {
        ((Entity)o).setVisible(false);
    }

    @Override
    public final void onModifierStarted(final ModifierBase modifierBase, final Object o) {
    }
}

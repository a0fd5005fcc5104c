/*
 * Follows an enemy bullet's flight: the bullet shows when its move starts, and when the move ends
 * it hides and clears the enemy's attacked flag so the enemy can fire again.
 */
package unnamed;

final class EnemyAttackListener implements Easing
{
    private Enemy enemy;

    EnemyAttackListener(final Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void onModifierFinished(final ModifierBase modifierBase, final Object o) {
        ((Entity)o).setVisible(false);
        this.enemy.attacked = false;
    }

    @Override
    public final void onModifierStarted(final ModifierBase modifierBase, final Object o) {
        ((Entity)o).setVisible(true);
    }
}

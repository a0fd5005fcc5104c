/*
 * Waits for the fatal fly-off move from Enemy.takeDamage to end, then queues EnemyKillTask on the
 * update thread to count the kill.
 */
package unnamed;

final class EnemyDeathListener implements Easing
{
    final Enemy enemy;

    EnemyDeathListener(final Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void onModifierFinished(final ModifierBase modifierBase, final Object o) {
        this.enemy.owner.activity.runOnUpdateThread(new EnemyKillTask(this));
    }

    @Override
    public final void onModifierStarted(final ModifierBase modifierBase, final Object o) {
    }
}

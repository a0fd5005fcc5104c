/*
 * Listens to the 0.2 s nudge that each hit in Enemy.takeDamage starts, and when it ends queues
 * EnemyRestoreTask on the update thread.
 */
package unnamed;

final class EnemyStartListener implements Easing
{
    final Enemy enemy;

    EnemyStartListener(final Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void onModifierFinished(final ModifierBase modifierBase, final Object o) {
        this.enemy.owner.activity.runOnUpdateThread(new EnemyRestoreTask(this));
    }

    @Override
    public final void onModifierStarted(final ModifierBase modifierBase, final Object o) {
    }
}

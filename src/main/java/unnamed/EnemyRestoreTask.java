/*
 * Ends a hit stagger on the update thread: it clears the enemy's dead flag so the enemy can move
 * and take damage again, and registers its sway again.
 */
package unnamed;

final class EnemyRestoreTask implements Runnable
{
    private EnemyStartListener listener;

    EnemyRestoreTask(final EnemyStartListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.enemy.dead = false;
        this.listener.enemy.registerEntityModifier(this.listener.enemy.body);
    }
}

/*
 * Fires every 0.15 seconds and posts an EnemyAiTask for its enemy to the update thread.
 */
package unnamed;

final class EnemyAiTimer extends IntervalTimer
{
    final Enemy enemy;

    EnemyAiTimer(final Enemy enemy, final float interval) {
        super(0.15f);
        this.enemy = enemy;
    }

    @Override
    public final void onFire() {
        this.enemy.owner.activity.runOnUpdateThread(new EnemyAiTask(this));
    }
}

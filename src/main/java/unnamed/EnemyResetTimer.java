/*
 * Every 0.3 seconds sets its enemy's state back to 0, then sets stopped, which attackTarget clears
 * again, and resets itself.
 */
package unnamed;

final class EnemyResetTimer extends IntervalTimer
{
    private Enemy enemy;

    EnemyResetTimer(final Enemy enemy, final float interval) {
        super(0.3f);
        this.enemy = enemy;
    }

    @Override
    public final void onFire() {
        this.enemy.resetState();
        this.stopped = true;
        this.reset();
    }
}

/*
 * Every 0.05 seconds queues a TurretFireTask for its turret on the update thread of the game that
 * EffectPool holds.
 */
package unnamed;

final class TurretFireTimer extends IntervalTimer
{
    final Turret turret;

    TurretFireTimer(final Turret turret, final float interval) {
        super(0.05f);
        this.turret = turret;
    }

    @Override
    public final void onFire() {
        EffectPool.peekInstance().getGame().activity.runOnUpdateThread(new TurretFireTask(this));
    }
}

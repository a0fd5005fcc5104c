/*
 * Runs one AI step for an enemy on the update thread. Unless the scene is paused or the enemy's
 * kill is already processed, the enemy walks toward the nearest living unit and may then attack.
 */
package unnamed;

final class EnemyAiTask implements Runnable
{
    private EnemyAiTimer timer;

    EnemyAiTask(final EnemyAiTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (!this.timer.enemy.owner.paused && !this.timer.enemy.hit) {
            if (this.timer.enemy.state != 2) {
                final BattleUnit target = this.timer.enemy.targetFinder.findNearest(this.timer.enemy.getX());
                // With no living target the step ends before the attack roll, so the enemy neither
                // moves nor attacks this tick.
                if (target == null || target.isDead()) {
                    return;
                }
                if (this.timer.enemy.shooter) {
                    this.timer.enemy.attacked = false;
                    // Shooters close in only from beyond 400 px, to a point up to 80 px either
                    // side of the target; melee enemies head for the centre of the target's body.
                    if (Math.abs(this.timer.enemy.getX() - target.getX()) > 400.0f) {
                        this.timer.enemy.moveTo(target.getX() + RandomUtil.randomBetween(-80, 80));
                    }
                }
                else {
                    final float x = target.getX();
                    this.timer.enemy.moveTo(target.getBody().getWidth() / 2.0f + x);
                }
            }
            // chance to attack on this tick depends on boost, range and kind
            if ((this.timer.enemy.boss ? (this.timer.enemy.shooter && this.timer.enemy.bulletType == 5) ? RandomUtil.randomBetween(1, 3) : (this.timer.enemy.shooter ? RandomUtil.randomBetween(1, 15) : RandomUtil.randomBetween(1, 2)) : (this.timer.enemy.shooter ? RandomUtil.randomBetween(1, 20) : RandomUtil.randomBetween(1, 5))) == 1) {
                this.timer.enemy.attackTarget();
            }
        }
    }
}

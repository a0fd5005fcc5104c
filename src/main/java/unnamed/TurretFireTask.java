/*
 * Runs one hit check for a turret or bullet on the update thread, and only while it is visible. An
 * active shot is tested against every spawned enemy and damages each one it overlaps, with the
 * damage type chosen by its type code. An inactive shot is tested against the player's living
 * units. A shot that hides itself on contact ends the check at the next overlap, because a hidden
 * shot returns at once.
 */
package unnamed;

import java.util.ArrayList;

final class TurretFireTask implements Runnable
{
    private TurretFireTimer timer;

    TurretFireTask(final TurretFireTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        if (!this.timer.turret.isVisible()) {
            return;
        }
        // Type 0 and type 4 shots past y 240 are hidden here, and they damage nothing more: the
        // first overlap finds the shot hidden and returns.
        if ((this.timer.turret.type == 0 || this.timer.turret.type == 4) && this.timer.turret.getY() > 240.0f) {
            this.timer.turret.setVisible(false);
        }
        // active shots hit enemies, inactive ones hit the player's units
        if (this.timer.turret.active) {
            for (final Enemy enemy : (ArrayList<Enemy>) SpawnManager.peekInstance().getActiveSprites()) {
                if (enemy.collidesWith(this.timer.turret)) {
                    if (!this.timer.turret.isVisible()) {
                        return;
                    }
                    // Type 0 deals damage type 2, type 1 deals 1, type 2 deals 0, and types 3 and
                    // 5 deal 3; type 4 and any other code damage no enemy.
                    switch (this.timer.turret.type) {
                        case 0: {
                            // Type 0 is hidden when it meets a ground enemy, but this hit
                            // still lands.
                            if (!enemy.isAir()) {
                                this.timer.turret.setVisible(false);
                            }
                            enemy.takeDamage(this.timer.turret.power, this.timer.turret.rate, 2);
                            // continue moves on to the next enemy, so one visible shot can damage
                            // several overlapping enemies in the same tick.
                            continue;
                        }
                        case 1: {
                            enemy.takeDamage(this.timer.turret.power, this.timer.turret.rate, 1);
                            continue;
                        }
                        case 2: {
                            enemy.takeDamage(this.timer.turret.power, this.timer.turret.rate, 0);
                            continue;
                        }
                        case 3: {
                            enemy.takeDamage(this.timer.turret.power, this.timer.turret.rate, 3);
                            continue;
                        }
                        case 5: {
                            enemy.takeDamage(this.timer.turret.power, this.timer.turret.rate, 3);
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
            }
            return;
        }
        for (final BattleUnit battleUnit : (ArrayList<BattleUnit>) GameData.getInstance().getUnits()) {
            // Dead units are skipped; units after them are still tested this
            // tick.
            if (battleUnit.isDead()) {
                continue;
            }
            if (battleUnit.getBody().collidesWith(this.timer.turret)) {
                if (!this.timer.turret.isVisible()) {
                    return;
                }
                // A type 4 shot disappears on its first unit hit unless it is scaled above 2.0.
                // The 2.1 bullet-type-5 shot from Enemy stays and can hit every unit on its path,
                // while a 2.0 boss shot does not.
                if (this.timer.turret.type == 4 && this.timer.turret.getScaleX() <= 2.0f) {
                    this.timer.turret.setVisible(false);
                }
                // A power of 0 calls hurtSelf instead of takeDamage.
                if (this.timer.turret.power == 0) {
                    battleUnit.hurtSelf();
                }
                else {
                    battleUnit.takeDamage(this.timer.turret.power);
                }
            }
        }
    }
}

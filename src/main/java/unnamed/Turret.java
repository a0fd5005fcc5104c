/*
 * Base for the turret classes and enemy bullets. It stores the type code that TurretFireTask
 * dispatches on, the power and rate passed to damage calls, and whether hits go to enemies or
 * units. A fire timer started in the constructor checks for hits every 0.05 s until stopFiring.
 */
package unnamed;

public abstract class Turret extends GameSprite
{
    int type;
    int power;
    float rate;
    boolean active;
    private IntervalTimer fireTimer;

    public Turret(final float x, final float y, final SelectTexture selectTexture, final int type) {
        super(x, y, selectTexture);
        this.type = 0;
        this.power = 0;
        this.rate = 1.0f;
        this.active = true;
        this.type = type;
        (this.fireTimer = new TurretFireTimer(this, 0.05f)).start();
    }

    public final void setPower(final int power, final float rate) {
        this.power = power;
        this.rate = rate;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }

    public final void stopFiring() {
        this.fireTimer.stop();
    }
}

/*
 * Type 0 turret whose onAppear, attackTarget and resetState only make it visible again;
 * TurretFireTask hides it on ground hits.
 */
package unnamed;

public final class HeavyTurret extends Turret
{
    public HeavyTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 0);
    }

    public final void onAppear() {
        this.setVisible(true);
    }

    public final void attackTarget() {
        this.setVisible(true);
    }

    public final void resetState() {
        this.setVisible(true);
    }
}

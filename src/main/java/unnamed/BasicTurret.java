/*
 * Turret with type code 1, which TurretFireTask passes on as damage type 1.
 */
package unnamed;

public final class BasicTurret extends Turret
{
    public BasicTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 1);
    }
}

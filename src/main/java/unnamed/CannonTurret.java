/*
 * Turret with type code 5; TurretFireTask gives its hits damage type 3.
 */
package unnamed;

public final class CannonTurret extends Turret
{
    public CannonTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 5);
    }
}

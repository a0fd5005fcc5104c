/*
 * Turret with type code 2, whose hits use damage type 0.
 */
package unnamed;

public final class MissileTurret extends Turret
{
    public MissileTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 2);
    }
}

/*
 * Turret with type code 3, whose hits use damage type 3.
 */
package unnamed;

public final class FreezeTurret extends Turret
{
    public FreezeTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 3);
    }
}

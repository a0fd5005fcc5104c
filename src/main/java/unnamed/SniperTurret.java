/*
 * Turret with type code 4, the same code LightTurret uses.
 */
package unnamed;

public final class SniperTurret extends Turret
{
    public SniperTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 4);
    }
}

/*
 * Turret with type code 4; Enemy uses pooled instances of it as bullets.
 */
package unnamed;

public final class LightTurret extends Turret
{
    public LightTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(x, y, selectTexture, 4);
    }
}

package unnamed;

/**
 * Type 4 bullet. Up to scale 2 it vanishes on hitting a unit; larger shots keep going.
 */
public final class LightTurret extends Turret
{
    public LightTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(0.0f, 0.0f, selectTexture, 4);
    }
}

package unnamed;

/**
 * Same type 4 as LightTurret, so TurretFireTask treats both alike.
 */
public final class SniperTurret extends Turret
{
    public SniperTurret(final float x, final float y, final SelectTexture selectTexture) {
        super(0.0f, 0.0f, selectTexture, 4);
    }
}

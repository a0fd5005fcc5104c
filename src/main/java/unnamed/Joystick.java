/*
 * A joystick whose knob is held within a circle. Every knob touch also goes to a TouchRepeater.
 */
package unnamed;

public final class Joystick
    extends JoystickBase
    implements TouchRepeatListener {

    private final TouchRepeater repeater = new TouchRepeater(this);

    public Joystick(float x, float y, Layer layer, ButtonTexture knobTexture, ButtonTexture baseTexture, float updateInterval, long repeatDelay, DirectionHandler controller) {
        // The base always gets position 90, 380 and update interval 0.1.
        super(90, 380, layer, knobTexture, baseTexture, 0.1F, controller);

        this.repeater.holdDelay = 200;
    }

    @Override
    public final void onTick() {
        DirectionHandler controller = (DirectionHandler) super
            .getController();
    }

    @Override
    protected final void moveKnob(float percentX, float percentY) {
        // Inside radius 0.5 (squared 0.25) the knob follows as given. Outside it, the point is
        // pulled back along its angle to radius 0.5. For example, (0.6, 0.8) has angle ≈53.13° and
        // becomes (0.3, 0.4).
        if (percentX * percentX + percentY * percentY <= 0.25F)
            super.moveKnob(percentX, percentY);
        else {
            float angle = RandomUtil.atan2(percentY, percentX);
            super.moveKnob((float) Math.cos(angle) * 0.5F, (float) Math.sin(angle) * 0.5F);
        }
    }

    @Override
    protected final boolean handleTouch(TouchEvent event, float x, float y) {
        // The repeater sees the event first, and the base handling decides the return value.
        this.repeater.onSceneTouchEvent(null, event);
        return super.handleTouch(event, x, y);
    }
}

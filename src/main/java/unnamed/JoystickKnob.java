/*
 * A knob sprite that passes each of its touch events, with local coordinates, to the owning
 * JoystickBase's handleTouch and returns that result.
 */
package unnamed;

final class JoystickKnob
    extends Sprite {

    private JoystickBase base;

    JoystickKnob(JoystickBase pJoystickBase, float pX, float pY, ButtonTexture pTextureRegion) {
        super(pX, pY, pTextureRegion);
        this.base = pJoystickBase;
    }

    @Override
    public final boolean handleTouch(TouchEvent event, float x, float y) {
    	return this.base.handleTouch(event, x, y);
    }
}

/*
 * The update-timer callback that JoystickBase registers. On each tick, while the joystick's
 * pressed flag is set, it passes the stored offsets to the DirectionHandler.
 */
package unnamed;

final class JoystickListener
    implements UpdateTimerCallback {

    private JoystickBase base;

    JoystickListener(JoystickBase pJoystickBase) {
        this.base = pJoystickBase;
    }

    @Override
    public final void onTick(UpdateTimer pTimerHandler) {
        if (this.base.pressed) {
            DirectionHandler controller = this.base.controller;
            JoystickBase joystick = this.base;
            this.base.controller.handleDirection(this.base.offsetX, this.base.offsetY);
        }
    }
}

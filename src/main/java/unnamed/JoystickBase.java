/*
 * A virtual joystick made of a touchable knob sprite and a base sprite on a Layer. Knob touches
 * reach handleTouch through JoystickKnob. handleTouch follows a single active pointer and turns
 * its local position into percent offsets. moveKnob stores the doubled offsets and moves the base
 * sprite. A repeating UpdateTimer with a JoystickListener sends the stored offsets to the
 * DirectionHandler on each tick. Layer-wide touches by the active pointer snap the knob back to
 * the centre.
 */
package unnamed;

public abstract class JoystickBase
    implements SceneTouchListener {

    boolean pressed = true;

    final DirectionHandler controller;
    /**
     * Id of the pointer that owns the joystick, or -1 when there is none. Other pointers are
     * ignored until the owner lifts or cancels.
     */
    private int activePointer = -1;
    public final Sprite knob;
    public final Sprite base;
    /**
     * Twice the percent, so they range over -1..1 when the percent is in -0.5..0.5.
     */
    float offsetX;
    float offsetY;

    
    public JoystickBase(float pX, float pY, Layer layer, ButtonTexture pKnobTextureRegion, ButtonTexture pBaseTextureRegion, float updateInterval, DirectionHandler pJoystickController) {
        this.controller = pJoystickController;
        this.knob = new JoystickKnob(this, pX, pY, pKnobTextureRegion);
        this.base = new Sprite(0.0F, 0.0F, pBaseTextureRegion);

        // Zero offsets place the base in its centred position at start.
        moveKnob(0.0F, 0.0F);

        layer.setOnSceneTouchListener(this);
        layer.registerTouchArea(this.knob);
        layer.registerUpdateHandler(new UpdateTimer(updateInterval, true, new JoystickListener(this)));
        layer.attachChild(this.knob);
        layer.attachChild(this.base);
        layer.setTouchAreaBindingEnabled(true);
    }

    /**
     * Clamps a local touch into the knob's box and maps it to -0.5..0.5. For example, x = 75 on a
     * 100-wide knob gives 0.25, and x = 130 clamps to 0.5.
     */
    private void moveKnobNormalized(float f, float y) {
        Sprite knob = this.knob;
        moveKnob(RandomUtil.clamp(0.0F, knob.getWidth(), f) / knob.getWidth() - 0.5F, RandomUtil.clamp(0.0F, knob.getHeight(), y) / knob.getHeight() - 0.5F);
    }
    protected void moveKnob(float percentX, float percentY) {
        Sprite knob = this.knob;
        Sprite base = this.base;
        this.offsetX = 2.0F * percentX;
        this.offsetY = 2.0F * percentY;
        float[] vertices = knob.getVertices();
        // The base is centred on the knob's first vertex and shifted by the knob's scaled size
        // times the percent.
        float baseX = vertices[0] - base.getWidth() * 0.5F + knob.getScaledWidth() * percentX;
        float baseY = vertices[1] - base.getHeight() * 0.5F;
        base.setPosition(baseX, knob.getScaledHeight() * percentY + baseY);
    }
    protected boolean handleTouch(TouchEvent event, float x, float y) {
        int pointerId = event.getPointerId();
        // Code 0 claims a free pointer. Codes 1 and 3 release the owner and recentre. Any other
        // code moves the knob, but only for the owner.
        switch (event.getAction()) {
            case 0:
                if (this.activePointer == -1) {
                    this.activePointer = pointerId;
                    moveKnobNormalized(x, y);
                }
                
                break;
            case 1:
            case 3:
                if (this.activePointer == pointerId) {
                    this.activePointer = -1;
                    moveKnob(0.0F, 0.0F);
                }
 
                break;
            default:
                if (this.activePointer == pointerId) {
                    moveKnobNormalized(x, y);
                }
 
                break;
        }
        return true;
    }

    public DirectionHandler getController() {
        return controller;
    }
    
    public final void setPosition(float pX, float pY) {
        this.knob.setPosition(pX, pY);
        this.base.setPosition(pX, pY);

    }
    /**
     * Halving the stored offsets gives back the percent, so the current position is applied again.
     */
    public final void recenter() {
        moveKnob(this.offsetX * 0.5F, this.offsetY * 0.5F);
    }

	@Override
	public boolean onSceneTouchEvent(Layer layer, TouchEvent event) {
		// This recentres on any layer touch from the active pointer. An up (1) or cancel (3) also
		// frees the pointer. It returns false, so the event is not reported as handled.
		if (this.pressed && event.getPointerId() == activePointer) {
			moveKnob(0, 0);
			switch (event.getAction()) {
				case 1:
				case 3:
					this.activePointer = -1;
					break;
			}
		}
		return false;
	}

}

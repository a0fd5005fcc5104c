/*
 * A sprite button that registers itself as a touch area on a layer. It calls onPress on a down,
 * and on an up it calls onClick when a press was seen and then onRelease. Unlike TouchArea it
 * ignores where moves go, so an up that reaches this handler after dragging off still clicks.
 * Construction stores the layer, registers, and then calls init, which calls onCreate.
 */
package unnamed;

public class TouchButton extends Sprite {

    private Layer layer = null;
    private boolean registered = false;
    private boolean enabled = true;
    private boolean pressed = false;
    private TouchPoint pressState = new TouchPoint();
    private TouchPoint releaseState = new TouchPoint();

	public TouchButton(BaseScene scene, float pX, float pY, ButtonTexture textureRegion) {
		super(pX, pY, textureRegion);
		
		this.layer = scene.sceneEntities;
        this.setListening(true);
        // init runs inside the constructor, so overrides run before a subclass's own fields are
        // set.
        init();
	}
   
	public TouchButton(BaseScene scene, float pX, float pY, float pWidth, float pHeight, ButtonTexture textureRegion) {
       super(pX, pY, pWidth, pHeight, textureRegion);
       
       this.layer = scene.sceneEntities;
       this.setListening(true);
       init();
   }
	
   public TouchButton(Layer layer, float pX, float pY, ButtonTexture textureRegion) {
       super(pX, pY, textureRegion);
       
       this.layer = layer;
       this.setListening(true);
       init();
   }
   public TouchButton(Layer layer, float pX, float pY, float pWidth, float pHeight, ButtonTexture textureRegion) {
       super(pX, pY, pWidth, pHeight, textureRegion);
       
       this.layer = layer;
       this.setListening(true);
       init();
   }
   
   public void onClick() {
	   
   }

	@Override
	public final boolean handleTouch(TouchEvent event, float x, float y) {
	   // While disabled, the button takes touches with no callbacks.
	   if (!enabled)
	       return true;
	
	   switch (event.getAction()) {
           case 0: {
	               pressed = true;
	               TouchPoint checkPointerLocation = pressState;
	               TouchPoint setPointerLocation = pressState;
	               onPress();
	               break;
	           }
           case 1: {
	               TouchPoint checkPointerLocation = releaseState;
	               TouchPoint setPointerLocation = releaseState;
	               // onClick needs an earlier down. onRelease runs on every up, after pressed is
	               // cleared.
	               if (pressed)
	            	   onClick();
	               
	               pressed = false;
	               onRelease();
	               break;
	           }
           case 2: {
	               TouchPoint checkPointerLocation = releaseState;
	               TouchPoint setPointerLocation = releaseState;
	               break;
	           }
	   }
	
	   // The button claims every event it receives.
	   return true;
	}
	
   @Override
   public final void setVisible(boolean visible) {
       if(this.visible != visible) {
           super.setVisible(visible);
           // Showing registers again only while enabled. For example, after setEnabled(false) on a
           // hidden button, setVisible(true) leaves it unregistered.
           this.setListening(visible && enabled);
       }
   }
   
   public void onPress() {
	   
   }
   
   public void onRelease() {
	   
   }
   
   public void onCreate() {  
   		
   }
   
   public void init() {
	   onCreate();
   }
   
	/**
	 * Only the flag that handleTouch checks changes. Registration on the layer stays until
	 * setVisible or setListening changes it.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    /**
     * The registered flag makes each change reach the layer once. Callers can use this to detach a
     * button that is still visible.
     */
    public final void setListening(boolean listening) {
        if(listening) {
            if(!this.registered) {
                this.registered = true;
                this.layer.registerTouchArea(this);
            }
        } else {
            if(this.registered) {
                this.registered = false;
                this.layer.unregisterTouchArea(this);
            }
        }
    }
}

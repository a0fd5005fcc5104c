/*
 * A selectable sprite that registers itself as a touch area on a layer and turns touches into
 * onPress and onClick calls for subclasses. handleTouch keeps pressed, inside and outside flags
 * across down, move and up events. Dragging off the sprite cancels the press, and dragging back
 * restores it. Changes in visibility register or unregister the area.
 */
package unnamed;

public class TouchArea extends SelectSprite {
    private Layer layer = null;
    private boolean registered = false;
    private boolean enabled = true;
    private boolean pressed = false;
    private boolean outside = false;
    private boolean inside = false;
    private TouchPoint pressState = new TouchPoint();
    private TouchPoint releaseState = new TouchPoint();

    public TouchArea(BaseScene scene, float pX, float pY, SelectTexture pTextureRegion) {
        super(pX, pY, pTextureRegion);

        this.layer = scene.sceneEntities;
        this.setListening(true);
        
        // This runs inside the constructor, so an override runs before a subclass's own field
        // initializers and constructor body.
        onCreate();
    }

    public TouchArea(Layer layer, float pX, float pY, SelectTexture pTextureRegion) {
        super(pX, pY, pTextureRegion);

        this.layer = layer;
        this.setListening(true);
        
        onCreate();
    }

    /**
     * The registered flag keeps register and unregister calls from repeating for a state the layer
     * already has.
     */
    private void setListening(boolean flag){
    	if (flag){
    		if (!registered){
    			registered = true;
    			layer.registerTouchArea(this);
    		}
    	}
    	else if (registered){
    		registered = false;
    		layer.unregisterTouchArea(this);
    	}
    }

    public void onCreate() {
    }

    public void onClick(){
        
    }

    /** Called on every touch down, before onClick can come on the release. */
    public void onPress() {
    }

	@Override
	public final boolean handleTouch(TouchEvent event, float x, float y) {
    	// A disabled area still returns true, so it takes touches without any callback.
    	if (!enabled) {
    		return true;
    	}
    	boolean used = true;
    	
		switch (event.getAction()) {
		case 0:
			pressed = true;
			outside = false;
			inside = false;
			
			TouchPoint checkPointerLocation = pressState;
			TouchPoint setPointerLocation = pressState;
			onPress();
			break;
		case 1:
			checkPointerLocation = releaseState;
			setPointerLocation = releaseState;
			
			if (pressed){
				onClick();
			}
			
			pressed = false;
			
			outside = false;
			inside = false;
			
			break;
		case 2:
			checkPointerLocation = releaseState;
			setPointerLocation = releaseState;
		
			// Local coordinates outside 0..width or 0..height count as outside. For example, x =
			// -3 while pressed clears pressed, so the later up gives no onClick.
			if( x < 0 || x > getWidth() || y < 0 || y > getHeight()){
				//pointer outside of this
				if (!outside){
					if (pressed){
						pressed = false;
						inside = false;
						outside = true;
					}								
					else if (inside) {
						pressed = false;
						inside = false;
						outside = true;
					}
				}
			}
			else {
				// Coming back after leaving restores pressed, so a release here still clicks.
				// Entering without an earlier press only sets inside.
				if (outside){
					pressed = true;
					outside = false;
					inside = true;
				}
				else if (!pressed && !inside){
					pressed = false;
					inside = true;
					outside = false;
				}				
			}
							
			break;
		}
		
		return used;
	}
	
   @Override
   public final void setVisible(boolean visible) {
       if(this.visible != visible) {
           super.setVisible(visible);
           // Hidden areas stop getting touches. Showing registers again only while enabled.
           this.setListening(visible && enabled);
       }
   }

}

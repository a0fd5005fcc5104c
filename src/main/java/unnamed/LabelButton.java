/*
 * A text label whose font is looked up by name through YoActivity or passed in directly. It claims
 * every touch and does nothing with it.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class LabelButton extends TextLabel {

	private Layer layer = null;
    private boolean pressed = false;
    private boolean selected = false;
    private boolean hovered = false;
	private TouchPoint pressState = new TouchPoint();
	private TouchPoint releaseState = new TouchPoint();
	
	public LabelButton(float pX, float pY, String verdanaWhite, String pText) {
		super(pX, pY, YoActivity.instance.getFont(verdanaWhite), pText);
	}
	
	public LabelButton(float pX, float pY, String verdanaWhite, String pText, int pLength) {
		super(pX, pY, YoActivity.instance.getFont(verdanaWhite), pText, pLength);
	}
	
	public LabelButton(float x, float y, Font font, String text) {
		super(x, y, font, text);
	}

	@Override
	public final boolean handleTouch(TouchEvent event, float x, float y) {
		// Returning true claims the touch, so touches stop here without any action.
		return true;
	}
	
   @Override
   public final void setVisible(boolean visible) {
       // The parent call is skipped when the visibility is unchanged.
       if(this.visible != visible) {
           super.setVisible(visible);
       }
   }
}

/*
 * Moves an Entity from one point to another over a duration; the vector base supplies interpolated
 * x/y pairs and this class writes both through setPosition. The four-coordinate constructor goes
 * through the private constructor, which gives the base a null easing.
 */
package unnamed;

public final class MoveModifier extends VectorModifierBase {
  public MoveModifier(
	        float pDuration,
	        float pFromX, float pToX, float pFromY, float pToY) {
	    this(pDuration, pFromX, pToX, pFromY, pToY,null,EaseType.DEFAULT);
	  }
  
  public MoveModifier(float pDuration, float pFromX, float pToX,
      float pFromY, float pToY,
      Easing easing) {
    super(pDuration, pFromX, pToX, pFromY, pToY, easing, EaseType.DEFAULT);
  }

  private MoveModifier(float pDuration, float pFromX, float pToX,
	      float pFromY, float pToY,
	      Easing easing, EaseType easeType) {
	    super(pDuration, pFromX, pToX, pFromY, pToY, null,easeType);
	  }
  
	 
  @Override
  protected final void applyValues(Object object, float percent, float x, float y) {
	  Entity shape = (Entity) object;
	  shape.setPosition(x, y);
  }

  @Override
  protected final void applyStartValues(Object object, float x, float y) {
	  Entity shape = (Entity) object;
    shape.setPosition(x, y);
  }
}

/*
 * Fades an Entity's alpha over a duration by handing from/to values to the value-modifier base,
 * which calls back into applyStartValue and applyValue. The three-argument and ease-type
 * constructors reach the base through the private constructor with a null easing.
 */
package unnamed;

public final class AlphaModifier extends ValueModifierBase {
  public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha, final Easing easing) {
    super(pDuration, pFromAlpha, pToAlpha, easing, EaseType.DEFAULT);
  }
  public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
	    this(duration,fromAlpha,toAlpha,null,EaseType.DEFAULT);
	  }
  
  public AlphaModifier(final float duration, float fromAlpha, float toAlpha,final EaseType easeType) {
	    this(duration,fromAlpha,toAlpha,null,easeType);
	  }
  

  private AlphaModifier(float duration, float fromAlpha, float toAlpha, final Easing easing, EaseType easeType) {
    super(duration, fromAlpha, toAlpha, null, easeType);
  }

  @Override
  protected final void applyValue(Object shape, float percent, float alpha) {
	  Entity entityShape = (Entity) shape;
    entityShape.setAlpha(alpha);
  }
  
  @Override
  protected final void applyStartValue(Object object, float alpha) {
	  Entity shapeObject = (Entity) object;
    shapeObject.setAlpha(alpha);
  }
}

/*
 * Scales an Entity on both axes over a duration, writing each interpolated x/y pair through
 * setScale. The single-scale constructors repeat from and to on both axes, so from 1 to 2 grows x
 * and y from 1 to 2 together. Unlike the other modifiers, the private constructor here passes the
 * easing through to the base.
 */
package unnamed;

public final class ScaleModifier extends VectorModifierBase {

  public ScaleModifier(float duration, float fromScale, float newScale) {
    this(duration, fromScale, newScale, null, EaseType.DEFAULT);
  }

  public ScaleModifier(float duration, float fromScaleX, float toScaleX,
      float fromScaleY, float toScaleY) {
    this(duration, fromScaleX, toScaleX, fromScaleY, toScaleY, null, EaseType.DEFAULT);
  }
  
  /**
   * Example: (0.5f, 1.0f, e, t) forwards as from 0.5 to 1.0 on x and on y.
   */
  public ScaleModifier(float duration, float fromScale, float newScale,
		  final Easing easing, final EaseType easeType) {
	    this(duration, fromScale, newScale, fromScale, newScale, easing, easeType);
	  }
  
  public ScaleModifier(float duration, float fromScale, float newScale, final Easing easing) {
	    this(duration, fromScale, newScale, fromScale, newScale, easing, EaseType.DEFAULT);
	  }
  
  public ScaleModifier(float pDuration, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, final Easing easing) {
	    super(pDuration, fromScaleX, toScaleX, fromScaleY, toScaleY, easing, EaseType.DEFAULT);
	  }

  private ScaleModifier(float pDuration, float fromScaleX, float toScaleX,
      float fromScaleY, float toScaleY,
      final Easing easing, final EaseType easeType) {
    super(pDuration, fromScaleX, toScaleX, fromScaleY, toScaleY, easing, easeType);
  }
  
  
  @Override
  protected final void applyValues(Object object, float percent, float x, float y) {
	  Entity shape = (Entity) object;
    shape.setScale(x, y);
  }

  @Override
  protected final void applyStartValues(Object object, float x, float y) {
	  Entity shape = (Entity) object;
    shape.setScale(x, y);
  }
}

/*
 * Animates only the y coordinate, reading the entity's current x on each step and passing it back
 * unchanged with the new y.
 */
package unnamed;

public final class MoveYModifier extends ValueModifierBase {
  
  public MoveYModifier(float duration, float fromY,float toY) {
	  this(duration, fromY,toY,null,EaseType.DEFAULT);
}


public MoveYModifier( float duration,float fromY, float toY,final Easing easing) {
    super(duration, fromY, toY, easing,EaseType.DEFAULT);
  }
  
  
/**
 * The three-argument constructor lands here and gives the base a null easing.
 */
private MoveYModifier(float duration, float fromY, float toY, Easing easing, EaseType easeType) {
	    super(duration, fromY, toY, null, easeType);
	  }
  
  @Override
  protected final void applyStartValue(Object object, float y) {
	   Entity shape = (Entity) object;
	   shape.setPosition(shape.getX(), y);
  }

  @Override
  protected final void applyValue(Object shape, float percent, float y) {
	  Entity given = (Entity) shape;
	  given.setPosition(given.getX(), y);
  }
}

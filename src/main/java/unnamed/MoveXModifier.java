/*
 * Animates only the x coordinate: each step reads the entity's current y and writes it back
 * unchanged with the new x, so a concurrent y animation is not overwritten.
 */
package unnamed;

/**
 * Moves a shape along the x axis, keeping its y position.
 * */
public final class MoveXModifier extends ValueModifierBase {
  public MoveXModifier(float pDuration, float pFromX, float pToX,
	      final Easing easing) {
	    super(pDuration, pFromX, pToX, easing, EaseType.DEFAULT);
	  }
  
  public MoveXModifier(float pDuration, float pFromX, float pToX) {
	    this(pDuration, pFromX, pToX, null,EaseType.DEFAULT);
	  }
  

  public MoveXModifier(float pDuration, float pFromX,
		       float pToX,EaseType easeType) {
		  this(pDuration, pFromX, pToX, null,easeType);
	  }
  
  private MoveXModifier(float pDuration, float pFromX, float pToX,
		Easing easing,EaseType easeType) {
		  super(pDuration, pFromX, pToX, null,easeType);
	  }
  
  
  @Override
  protected final void applyStartValue(Object shape, float x) {
	   // Example: from 0 to 100 on an entity at y 40 starts with setPosition(0, 40).
	   Entity given= (Entity) shape;
	   given.setPosition(x, given.getY());
	  
  }

  @Override
  protected final void applyValue(Object shape, float percent, float x) {
	   Entity given= (Entity) shape;
	   given.setPosition(x, given.getY());
  }
  
}

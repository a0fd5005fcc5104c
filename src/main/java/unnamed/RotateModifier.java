/*
 * Rotates an Entity between two angles in degrees over a duration. The only public constructor
 * goes through the private one, which gives the base a null easing and the default ease type.
 */
package unnamed;

public final class RotateModifier extends ValueModifierBase {
	
		public RotateModifier(float duration, float fromDegree, float toDegree){
			this(duration, fromDegree, toDegree, null,EaseType.DEFAULT);
	  }
		
		private RotateModifier(float duration, float fromDegree, float toDegree, Easing easing, EaseType easeType) {
		    super(duration, fromDegree, toDegree, null, easeType);
		  }
		
		@Override
		  protected final void applyValue(Object shape, float percent, float degree) {
			  Entity given= (Entity) shape;
			  given.setRotation(degree);
			  
		  }
		
		@Override
		  protected final void applyStartValue(Object shape, float degree) {
			  Entity given= (Entity) shape;
			  given.setRotation(degree);
			  
		  }
}

package unnamed;

public abstract class ValueModifierBase extends ValueModifierTemplate implements ModifierMarker {
    /**
     * @param duration 	
     * @param from    	start value of this value modifier.
     * @param to  		end value of this value modifier.
     */
    public ValueModifierBase(float duration, float from,float to, final Easing easing, EaseType easeType) {
        super(duration, from, to, easing,easeType);
    }
}

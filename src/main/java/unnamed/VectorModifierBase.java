/*
 * Base for two-axis modifiers that forwards x and y from/to pairs to the timed base.
 */
package unnamed;

public abstract class VectorModifierBase extends TimedModifier implements ModifierMarker {
  public VectorModifierBase(float pDuration, float pFromX, float pToX, float pFromY, float pToY,Easing easing,  EaseType pEaseType) {
    super(pDuration, pFromX, pToX, pFromY, pToY, easing, pEaseType);
  }

}

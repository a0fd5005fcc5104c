/*
 * Runs the given marked modifiers together as one group, with an optional easing.
 */
package unnamed;

public final class ParallelModifier extends ParallelModifierGroup implements ModifierMarker {

  public ParallelModifier(final Easing easing, final ModifierMarker ... pModifiers) {
    super(easing, pModifiers);
  }

  public ParallelModifier(final ModifierMarker ... pModifiers) {
    super(pModifiers);
  }
}

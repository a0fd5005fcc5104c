/*
 * Wraps one marked modifier and is itself marked, so wrappers nest.
 */
package unnamed;

public final class ModifierWrapper extends ModifierWrapperBase implements ModifierMarker{

  public ModifierWrapper(ModifierMarker modifier) {
    super(modifier);
  }

}

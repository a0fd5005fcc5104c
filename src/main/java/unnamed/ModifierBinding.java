/*
 * Modifier set bound to one entity with a given priority.
 */
package unnamed;

public final class ModifierBinding extends ModifierSet {

  public ModifierBinding(Entity entity, int priority) {
    super(entity, priority);
  }

}

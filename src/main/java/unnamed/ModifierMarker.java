/*
 * Tag type that lets modifiers be wrapped and grouped together.
 */
package unnamed;

public interface ModifierMarker extends ModifierBase {

}

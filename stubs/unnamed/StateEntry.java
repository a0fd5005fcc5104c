// Stand-in for an internal state entry of the second ad SDK: only its type is used; it holds nothing.
package unnamed;

public class StateEntry {
}

// Stand-in for an internal state registry of the second ad SDK: holds the current entry, which nothing sets.
package unnamed;

public class StateRegistry {
	/** Static: StateStub reads it through a null-typed cast. */
	public static StateEntry current;
}

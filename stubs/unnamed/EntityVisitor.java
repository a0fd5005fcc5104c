// Stand-in for the 2D engine's per-entity callback, called with each entity visited.
package unnamed;

public interface EntityVisitor {
	void visit(Object entity);
}

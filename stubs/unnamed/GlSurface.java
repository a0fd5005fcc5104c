// Stand-in for the 2D engine's GL surface marker interface.
package unnamed;

public interface GlSurface {
}

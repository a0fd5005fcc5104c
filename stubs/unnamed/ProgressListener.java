// Stand-in for the 2D engine's progress listener of a HUD progress bar.
package unnamed;

public interface ProgressListener {
}

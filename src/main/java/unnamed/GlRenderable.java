package unnamed;

import javax.microedition.khronos.opengles.GL;

/**
 * A surface that gives access to its GL instance.
 */
public interface GlRenderable extends GlSurface {
	public boolean isEnabled();
	// method for get a gl instance
	public GL getGl();
}

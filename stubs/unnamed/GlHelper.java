// Stand-in for the 2D engine's GL state helper: nothing is drawn, so these change no state.
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public final class GlHelper {
	private GlHelper() {
	}

	public static void disableTextures(GL10 gl) {
	}

	public static void disableTextureArray(GL10 gl) {
	}

	public static void setLineWidth(GL10 gl, float width) {
	}
}

// Stand-in for the 2D engine's colour background of a scene.
package unnamed;

public class SolidBackground {
	private final float red, green, blue;

	public SolidBackground(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float[] getColor() {
		return new float[] { red, green, blue };
	}
}

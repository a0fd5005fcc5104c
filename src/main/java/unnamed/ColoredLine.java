package unnamed;

import javax.microedition.khronos.opengles.GL10;

/**
 * A buffered shape that is drawn without textures.
 */
public final class ColoredLine extends BufferedShape
{
	public ColoredLine(float x1, float y1, float x2, float y2) {
		super(x1,y1,x2,y2);
	}


	@Override
	protected final void setupDraw(GL10 pGL)
	{
		super.setupDraw(pGL);
		 GlHelper.disableTextures(pGL);

		 GlHelper.disableTextureArray(pGL);
	}
}

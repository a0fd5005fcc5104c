/*
 * Singleton loading scene whose entity layer shows loadingBg.png stretched to the camera size.
 * getInstance(YoActivity) builds it on the first call only; the no-argument getInstance returns
 * null until then.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class SplashScene extends BaseScene {

	private static SplashScene instance = null;
	private Texture loadingTexture = new Texture(256, 256, TextureOptions.DEFAULT);
	/**
	 * Runs after super(parent), so activity is already set when the image loads.
	 */
	private ButtonTexture loadingBackground = TextureLoader.load(loadingTexture, activity, "loadingBg.png", 0, 0);

	private SplashScene(YoActivity parent) {
		super(parent);

		YoActivity.engine.getTextureManager().loadTextures(loadingTexture);

		Sprite bg = new Sprite(0, 0, cameraWidth, cameraHeight, loadingBackground);
		ImageBackground background = new ImageBackground(bg);
		sceneEntities.setBackground(background);

	}

	public static SplashScene getInstance(YoActivity activity) {

		if (instance == null)
			instance = new SplashScene(activity);

		return instance;
	}

	public static SplashScene getInstance() {
		return instance;
	}

	@Override
	public final void onLoad() {

	}

}

/*
 * Logo scene: the constructor loads the logo texture, the Logo sound and the White24 font, and
 * registers the scene as an update handler on its own entity layer. onLoad centres a 256x256 logo
 * on a black background, adds a loading label and a progress-bar HUD, registers a TickTimer
 * driving LogoUpdateHandler and starts an ActionLoadTask. The first onUpdate sets loaded, which
 * lets LogoUpdateHandler start counting ticks; canSwitch must also be true before it switches to
 * nextScene.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class LogoScene extends BaseScene implements SceneNode {

	Sprite logoSprite;
	private TextLabel loadingText;
	ProgressLayer progressBar;
	boolean loaded = false;
	/**
	 * Nothing in this file sets it; LogoUpdateHandler waits for it to be true before switching
	 * scenes.
	 */
	public boolean canSwitch = false;

	/**
	 * Number of counted ticks LogoUpdateHandler waits for before it may switch scenes.
	 */
	float displayDuration = 5;
	Texture logoTexture = new Texture(256, 256, TextureOptions.DEFAULT);
	/**
	 * Field initializers run after the BaseScene constructor, so activity is already assigned when
	 * the logo image loads.
	 */
	private ButtonTexture logoImage = TextureLoader.load(logoTexture, activity, "logo.png", 0, 0);
	private float fadeAlpha;

	String nextScene;

	public LogoScene(YoActivity parent, float alpha, String sceneName) {
		super(parent);

		textureManager.getTextureManager().loadTextures(logoTexture);
		this.fadeAlpha = alpha;
		this.nextScene = sceneName;

		parent.loadSound("Logo", "welmelor.ogg", false);
		sceneEntities.registerUpdateHandler(this);

		loadFont("White24", 24, -1);

		// load our loading screen scene

		if (parent.isOffline())
			SplashScene.getInstance(parent);

	}

	public void onReady() {

	}

	@Override
	public final void onLoad() {
		SolidBackground background = new SolidBackground(0.0F, 0.0F, 0.0F);
		sceneEntities.setBackground(background);

		// (width - 256) / 2 centres the 256-pixel logo; an 800-wide camera gives 272.
		int CENTER_X = (activity.getCameraWidth() - 256) / 2;
		int CENTER_Y = (activity.getCameraHeight() - 256) / 2;

		logoSprite = new Sprite(CENTER_X, CENTER_Y, logoImage);
		logoSprite.setAlpha(fadeAlpha);
		sceneEntities.attachChild(logoSprite);
		logoSprite.setVisible(true);

		loadingText = new TextLabel(10.0F, 0.0F, getFont("White24"), "Loading...");
		sceneEntities.attachChild(loadingText);

		// The bar sits at x 10 with the label's height as its y, so it starts just below the
		// label, and is 256 by 20.
		progressBar = new ProgressLayer(camera, 10.0F, loadingText.getHeight(), 256.0F, 20.0F);

		progressBar.brightenTrack(0.89F, 0.89F, 0.89F, 1.0F);
		progressBar.dimTrack(0.26F, 0.26F, 0.26F, 1.0F);
		progressBar.highlightProgress(1.0F, 1.0F, 0.0F, 1.0F);

		camera.setHud(progressBar);

		TickTimer updateHandler = new TickTimer(1.00f, true,
				new LogoUpdateHandler(this));
		textureManager.registerUpdateHandler(updateHandler);
		final SceneAction loadAction = new SceneAction(this);
		final ActionLoadTask task = new ActionLoadTask();
		task.execute(loadAction);

	}

	@Override
	public void reset() {

	}

	@Override
	public void onUpdate(float pSeconds) {

		// Runs once: it marks the scene loaded and removes itself so later frames do not call it.
		loaded = true;
		sceneEntities.unregisterUpdateHandler(this);
	}

}

// Stand-in for the 2D engine's animated sprite: steps through the frames of its tiled region on the
// engine's clock.
package unnamed;

public class GameSprite extends SelectSprite {
	private long[] frameMillis;
	private int firstTile, lastTile;
	private boolean loop;
	private boolean running;
	private float frameElapsed;

	public GameSprite(float x, float y, SelectTexture region) {
		super(x, y, region);
	}

	public void animate(long frameMillis, boolean loop) {
		int count = getTextureRegion().getTileCount();
		long[] each = new long[count];
		java.util.Arrays.fill(each, frameMillis);
		animate(each, 0, count - 1, loop);
	}

	public void animate(long[] frameMillis, int firstTile, int lastTile, boolean loop) {
		this.frameMillis = frameMillis;
		this.firstTile = firstTile;
		this.lastTile = lastTile;
		this.loop = loop;
		this.running = true;
		this.frameElapsed = 0;
		setTileIndex(firstTile);
	}

	public void stopAnimation() {
		running = false;
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (!running) {
			return;
		}
		frameElapsed += seconds * 1000;
		while (running && frameElapsed >= frameMillis[getTileIndex() - firstTile]) {
			frameElapsed -= frameMillis[getTileIndex() - firstTile];
			if (getTileIndex() < lastTile) {
				setTileIndex(getTileIndex() + 1);
			} else if (loop) {
				setTileIndex(firstTile);
			} else {
				running = false;
			}
		}
	}
}

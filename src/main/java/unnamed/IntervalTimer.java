package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * Adds frame deltas while registered with the engine. In repeating mode one large delta can fire
 * several times: interval 1 with delta 2.5 fires twice and keeps 0.5. Repeating mode needs an
 * interval above zero, or the loop below never ends.
 */
public class IntervalTimer implements SceneNode {
	private float totalTime;
	private float elapsed;
	private float interval;
	private boolean fired;
	private boolean repeating;

	GameEngine engine;
	public boolean paused = false;
	public boolean stopped = false;
	
	public IntervalTimer(float pInterval) {
		this(pInterval, true);
	}
	
	public IntervalTimer(float pInterval, boolean pRepeating) {
		engine = YoActivity.engine;
		this.interval = pInterval;
		this.repeating = pRepeating;
	}
	
	/**
	 * Fired every time the timer reaches the time provided in the constructor.
	 * When the repeating flag is true, is fired on each running iteration. Note,
	 * when the repeating flag is false, will only be fired once.
	 */
	public void onFire() {
	
	}

	/**
	 * paused is true while the timer is registered, so a second start() does not register it
	 * twice.
	 */
	public final void start() {
		if (!this.paused) {
			engine.registerUpdateHandler(this);
			paused = true;
		}
	}
	
	public final void stop(){
		if (paused){
			engine.unregisterUpdateHandler(this);
			paused = false;
		}
	}
	
	@Override
	public void onUpdate(float delta) {
		// stopped freezes counting but leaves the timer registered.
		if (!this.stopped) {
			this.totalTime += delta;
			if (this.repeating) {
				this.elapsed += delta;
	
				while (this.elapsed >= this.interval) {
					this.elapsed -= this.interval;
					this.onFire();
				}
			} else if (!this.fired) {
				this.elapsed += delta;
	
				if (this.elapsed >= this.interval) {
					this.fired = true;
					this.onFire();
				}
			}
		}
	}

	@Override
	public void reset()
	{
		// Leaves registration and the paused and stopped flags as they are.
		this.fired = false;
		this.elapsed = 0;
		this.totalTime = 0;
	}
}

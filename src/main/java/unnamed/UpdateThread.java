/*
 * Thread that plays the given PoolSound when started, off the calling thread.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class UpdateThread extends Thread {

	private final PoolSound task;

	public UpdateThread(YoActivity activity, PoolSound loading) {
		this.task = loading;
	}

	@Override
	public final void run() {
		task.play();
	}
}

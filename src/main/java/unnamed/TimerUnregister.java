/*
 * A Runnable that removes an IntervalTimer from its engine's update handlers and clears its paused
 * flag, like the timer's stop.
 */
package unnamed;

public final class TimerUnregister implements Runnable {

    private IntervalTimer timer;

    public TimerUnregister(IntervalTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        this.timer.engine.unregisterUpdateHandler(this.timer);
        this.timer.paused = false;
    }
}

// Stand-in for the 2D engine's touch event: action (0 down, 1 up, 2 move, 3 cancel, as Android's
// MotionEvent), pointer and position in scene coordinates.
package unnamed;

public class TouchEvent {
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2, ACTION_CANCEL = 3;

	private final int action;
	private final int pointerId;
	private final float x, y;

	public TouchEvent(int action, int pointerId, float x, float y) {
		this.action = action;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public int getPointerId() {
		return pointerId;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isDown() {
		return action == ACTION_DOWN;
	}

	public boolean isUp() {
		return action == ACTION_UP;
	}

	public boolean isMove() {
		return action == ACTION_MOVE;
	}

	/** The same touch at another position (scene to screen coordinates and back). */
	public TouchEvent offset(float dx, float dy) {
		return new TouchEvent(action, pointerId, x + dx, y + dy);
	}
}

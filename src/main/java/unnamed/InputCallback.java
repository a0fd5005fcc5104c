package unnamed;

/**
 * Gets a text that the user typed, on the engine's update thread.
 */
public interface InputCallback {
	void onInput(String text);
}

package unnamed;

import java.util.Map;

/**
 * An interface that provides call back access to the result of a request.
 *
 */
public interface ResponseListener {
    /**
     * Called on the main thread with the body lines that follow the status line, minus asset
     * lines, and the timing map.
     */
    public abstract void onSuccess(String response, Map timings);
    /**
     * Receives the error message, not a response body.
     */
    public abstract void onFailure(String response);
}

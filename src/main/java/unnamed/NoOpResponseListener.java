/*
 * Discards both success and failure results; the default listener for requests built from a path
 * alone.
 */
package unnamed;

import java.util.Map;

final class NoOpResponseListener implements ResponseListener {
    /** ignores all results */
    @Override
    public final void onSuccess(String content, Map timings) {}
    @Override
    public final void onFailure(String message) {}
}

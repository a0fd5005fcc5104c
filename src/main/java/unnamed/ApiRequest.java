/*
 * Bundles one API call: a path under the service root, a mutable parameter list and the listener
 * for its result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ApiRequest {
    String url;
    /**
     * RequestTask appends its standard fields to this very list, so sending the same object twice
     * repeats them.
     */
    List params;
    ResponseListener listener;

    ApiRequest(String url) {
        this(url, new ArrayList(), new NoOpResponseListener());
    }

    ApiRequest(String url, ResponseListener listener) {
        this(url, new ArrayList(), listener);
    }

    public ApiRequest(String url, List params) {
        this(url, params, new EmptyResponseListener());
    }

    public ApiRequest(String url, List params, ResponseListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }
}

/*
 * Static helpers that report network type and screen orientation as short strings, decode URL
 * query strings into maps, open a URL with a view intent, and hold one shared queue of pending
 * event maps. The queue is a single static list. addEvent appends to its end and discardOldest
 * removes from its front, both locking on the list itself. getPendingEvents returns that same list
 * object, so callers see later additions and removals.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppUtils {

    /**
     * Events are appended at the end, so index 0 is always the oldest entry.
     */
    private static final List pendingEvents = new ArrayList();

    /**
     * Reports "offline" when there is no active network, "cell" for mobile data, "wifi" for Wi-Fi,
     * and "unknown" for any other connection type, such as ethernet.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();

        String networkCode = "offline";
        if (network == null) {
            return networkCode;
        }

        switch (network.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return "cell";
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
        }

        return "unknown";
    }

    static List getPendingEvents() {
        return pendingEvents;
    }

    /**
     * Splits on "&", then splits each piece on "=" and URL-decodes both halves as UTF-8. For
     * example, "a=1&b=x%20y&=z&c" gives {a="1", b="x y", c=""}: "=z" is dropped for its empty key.
     * With "k=a=b" only "a" becomes the value. A repeated key keeps its last value.
     */
    static Map parseQuery(String query) {
        String[] results;
        String key = "";
        String val = "";
        Map parsed = new HashMap();
        String[] parts = TextUtils.split(query, "&");
        int i = 0;
        while (i < parts.length) {
            results = TextUtils.split(parts[i], "=");
            try {
                // Both key and val are reassigned on every piece, so nothing carries over from the
                // previous pair.
                key = (results.length > 0) ? URLDecoder.decode(results[0], "UTF-8") : "";
                val = (results.length > 1) ? URLDecoder.decode(results[1], "UTF-8") : "";
                if (key.length() > 0) {
                    parsed.put(key, val);
                }
            } catch (UnsupportedEncodingException e) {}
            i++;
        }
        return parsed;
    }

    /**
     * When count equals the size, the list is cleared in one call. Otherwise up to count entries
     * are removed from the front, and the loop stops early once the list is empty. A count above
     * the size therefore also empties it, and zero or a negative count removes nothing.
     */
    static void discardOldest(int count) {
        if (count == pendingEvents.size()) {
            synchronized (pendingEvents) {
                pendingEvents.clear();
            }
            return;
        }
        synchronized (pendingEvents) {
            int i=0;
            while (i < count && !pendingEvents.isEmpty()) {
                pendingEvents.remove(0);
                i++;
            }
        }
    }

    /**
     * Any exception from starting the activity is caught here, for example when no installed app
     * handles the URL.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            // Store links on the emulator model get a user-facing message when an Activity is
            // available to show it, and an error log otherwise.
            if (url.startsWith("market://") && Build.MODEL.equals("google_sdk")) {
                if (context instanceof Activity) {
                    SdkHelper.showMessage((Activity) context, "No Google Play", "This link normally goes to Google Play, but there is no Google Play app in the Android emulator.");
                } else {
                    Log.e("com.tapfortap.TapForTap", "This link normally goes to Google Play, but there is no Google Play app in the Android emulator.");
                }
            } else if (e != null) {
                Log.d("com.tapfortap.Utils", new StringBuilder("Failed to open url: ").append(url).toString(), e);
            } else {
            	Log.d("com.tapfortap.Utils", new StringBuilder("Failed to open url: ").append(url).toString());
            }
        }
    }

    static void addEvent(Map event) {
        synchronized (pendingEvents) {
            pendingEvents.add(event);
        }
    }

    /**
     * On API 8 and later the display rotation decides: 0 and 2 (0° and 180°) give "portrait", 1
     * and 3 (90° and 270°) give "landscape". Older devices use Configuration.orientation, where
     * only 2 (landscape) maps to "landscape" and undefined, portrait and square all give
     * "portrait".
     */
    public static String getOrientation(Context context) {
        int r;
        int o;
        String str;
        if (android.os.Build.VERSION.SDK_INT >= 8) {
            r = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
            switch (r) {
                case 0: str = "portrait"; break;
                case 1: str = "landscape"; break;
                case 2: str = "portrait"; break;
                case 3: str = "landscape"; break;
                default: str = "portrait"; break;
            }
            return str;
        } else {
            o = context.getResources().getConfiguration().orientation;
            switch (o) {
                case 0: str = "portrait"; break;
                case 1: str = "portrait"; break;
                case 2: str = "landscape"; break;
                case 3: str = "portrait"; break;
                default: str = "portrait"; break;
            }
            return str;
        }
    }
}

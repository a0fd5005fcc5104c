/*
 * Intercepts URLs with the custom scheme prefix in handleUrl and splits them into an action and
 * query parameters through AppUtils.parseQuery. Any impression_id is reported via RequestTask, and
 * then the action is dispatched. sendScreenSize pushes the screen size in density-independent
 * pixels into the page through a javascript: URL. Most actions use the activity field, so it must
 * be set through the constructor or setActivity before handleUrl runs.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.tapfortap.TapForTapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class WebActivityHelper {

    protected TapForTapActivity activity;

    public WebActivityHelper() {}

    public WebActivityHelper(TapForTapActivity activity) {
        this.activity = activity;
    }

    public void setActivity(TapForTapActivity activity) {
        this.activity = activity;
    }

    /**
     * Always false here; the class is not final, so a subclass can override it.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Returns true for every URL with the prefix, even an unknown action, and false otherwise so
     * the caller handles the URL itself.
     */
    public boolean handleUrl(String url) {
        if (url.startsWith("tapfortap://")) {
            String action;
            String data;
            Map<String, String> params = new HashMap();
            action = url.replace("tapfortap://", "");
            if (action.contains("?")) {
                String data2 = action.substring(action.indexOf("?") + 1);
                action = action.substring(0, action.indexOf("?"));
                data = data2;
            } else {
                // Without "?" the action itself is also parsed as a query, so "back" gives
                // {back=""}.
                data = action;
            }
            try {
                // A malformed percent escape makes the decoder throw; it is caught here and params
                // stays the empty map.
                params = AppUtils.parseQuery(data);
            } catch (Exception e) {}
            Log.d("com.tapfortap.DefaultWebActivityHelper", url);
            if (action.equals("back")) {
                this.activity.onBackPressed();
            } else {
                String impressionId;
            	// Reported for every action except "back", before the action-specific branch,
            	// including unknown actions; the request path is "tap/" plus the id.
            	if (params.containsKey("impression_id")) {
                	impressionId = new StringBuilder("tap/").append((String) params.get("impression_id")).toString();
                    new RequestTask().execute(new ApiRequest[]{new ApiRequest(impressionId)});
                }
                if (action.equals("impressions")) {
                    List<BasicNameValuePair> postParams = new ArrayList();
                    postParams.add(new BasicNameValuePair("impression_ids", (String) params.get("impression_ids")));
                    new RequestTask().execute(new ApiRequest[]{new ApiRequest("impressions", postParams)});
                } else if (action.equals("pitch")) {
                    SdkHelper.showApp(this.activity, (String) params.get("json"));
                } else if (action.equals("web")) {
                    String internal;
                    if (params.containsKey("internal")) {
                        internal = (String) params.get("internal");
                    } else {
                        internal = "false";
                    }
                    // Only the exact string "true" opens the URL in a new instance of the same
                    // activity; anything else goes to an external app through AppUtils.openUrl.
                    if (internal.equals("true")) {
                        Intent intent = new Intent(this.activity, TapForTapActivity.class);
                        intent.putExtra("url", (String) params.get("url"));
                        this.activity.startActivity(intent);
                    } else {
                        AppUtils.openUrl(this.activity, (String) params.get("url"));
                    }
                } else if (action.equals("app-wall")) {
                    // With a "json" parameter the wall is shown from that data; otherwise
                    // AppWallOpener opens it.
                    if (params.containsKey("json")) {
                        SdkHelper.showAppWall(this.activity, (String) params.get("json"));
                    } else {
                        new AppWallOpener(this.activity).open();
                    }
                } else {
                    Log.e("com.tapfortap.DefaultWebActivityHelper", new StringBuilder("error, unknown action: ").append(action).append(" (").append(url).append(")").toString());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Converts pixel size to density-independent units. API 13 and later read Display.getSize, and
     * older versions use getWidth and getHeight.
     */
    public void sendScreenSize(TapForTapActivity activity) {
        int width;
        int height;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }
        // The casts truncate, so 1080×1920 at density 3.0 sends 360 and 640, and 1000 at 1.5 sends
        // 666.
        activity.d().loadUrl(new StringBuilder("javascript:fill(").append(activity.c()).append(",").append((int) (((float) width) / density)).append(",").append((int) (((float) height) / density)).append(")").toString());
    }
}

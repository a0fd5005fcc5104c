package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.tapfortap.TapForTapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static SDK state and cached device details. activity must be set before device params or the
 * bundle id are built, since both dereference it.
 */
public final class SdkHelper {
    /** api key sent with every request */
    private static String apiKey;

    /** the sdk has one and only one activity at a time */
    private static Activity activity;

    /** cached device properties */
    private static String deviceId;
    private static String deviceClass;
    private static String resolution;
    private static String screenScale;
    private static String macAddress;

    private static int sequence = 0;
    private static Gender gender = Gender.NONE;
    
    private static Location location = null;
    private static String userAccountId = null;
    private static String environment = "production";
    public static boolean testMode = false;

    static Activity getActivity() {
        return activity;
    }

    /** Returns the telephony device id, or "missing" if it cannot be read. */
    private static String readDeviceId(Activity a) {
        // "missing" is returned only when an exception is thrown. A null id from the telephony
        // service is returned as null.
        String result = "missing";
        try {
            TelephonyManager tm = (TelephonyManager)a.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            result = deviceId;
        }
        catch(Exception e) {
            /**
             * If we can't assume the permission, we can't identify.
             * Return default.
             */
        }
        return result;
    }

    /**
     * Builds the complete url for an ad service request.
     *
     * @param path The complete path of the request after /v2 on the ad service.
     *
     * @return The full url of the request.
     */
    static String buildUrl(String path) {
        // Port 443 selects https and any other port selects http. Path "x" in production gives
        // https on port 443 with "/v2/x".
        String host = "api.tapfortap.com";
        String port = "443";
        if(environment.equals("development")) {
            host = "dev.tapfortap.com";
            port = "4004";
        }
        return ((port.equals("443") ? "https" : "http")) + "://" + host + ":" + port + "/v2/" + path;
    }

    /**
     * Shows a message to the user with the specified title and message body.
     *
     * @param activity The activity to show the message on.
     * @param title The title to display above the message.
     * @param message The message to show to the user.
     *
     * @see Activity
     */
    static void showMessage(Activity activity, String title, String message) {
        showMessageWithLabel(activity, title, message, "OK");
    }

    /** Shows a message to the user with the specified title and message body.
     *
     * @param activity The activity to show the message on.
     * @param title The title to display above the message.
     * @param message The message to show to the user.
     * @param label The text label to use in the confirm button
     */
    private static void showMessageWithLabel(Activity activity, String title, String message, String label) {
        // Posted to the activity's UI thread so this can be called from any thread.
        activity.runOnUiThread(new ShowMessageRunnable(activity, title, message, label));
        return;
    }

    /** Shows the cached "app" page in a TapForTapActivity. */
    public static void showApp(Context context, String json) {
        // Uses the "app" feature, whose cached file is "tft-app".
        launchHtml(context, "app", json);
    }

    /**
     * Looks up the feature's html in the memory config cache first, then in file "tft-<feature>"
     * in the cache directory, storing what it reads. If neither exists, the html extra is null.
     * Does nothing when the helper is not initialized.
     */
    private static void launchHtml(Context context, String feature, String json) {
        TapForTapHelper init = TapForTapHelper.getInstance();
        if(init != null) {
            Intent activityIntent = new Intent(context, TapForTapActivity.class);
            activityIntent.putExtra("helper-class", StateStub.class.getName());
            String html = null;
            if(init.configCache.containsKey(feature)) {
                html = (String)init.configCache.get(feature);
            }
            else {
                File f2 = new File(init.activity.getCacheDir(), "tft-" + feature);
                if(f2.exists()) {
                    html = init.readCached(feature);
                    init.configCache.put(feature, html);
                }
            }
            activityIntent.putExtra("html", html);
            activityIntent.putExtra("json", json);
            context.startActivity(activityIntent);
        }
    }

    /** Helpers */
    private static String readMacAddress(Activity activity) {
        // Read once per process. An exception stores "" so it is not tried again. A null address
        // is left null and read again on the next call.
        if(SdkHelper.macAddress == null) {
            try {
                WifiManager manager = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                String macAddress = info.getMacAddress();
                SdkHelper.macAddress = macAddress;
            }
            catch(Exception e) {
                SdkHelper.macAddress = "";
            }
        }
        return SdkHelper.macAddress;
    }

    /** Gathers basic device info for requests. */
    static List buildDeviceParams() {
        // Builds a fresh list of "device[...]" pairs on each call. Id, mac, class, resolution and
        // scale are computed once and reused. Locale and time zone are read every time.
        Activity context = SdkHelper.activity;
        Locale locale = Locale.getDefault();
        List params = new ArrayList();

        /** unique device id */
        if(SdkHelper.deviceId == null) {
        	// android_id is preferred. The telephony id is tried only when it is null.
        	String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        	SdkHelper.deviceId = deviceId;

            if(SdkHelper.deviceId == null) {
            	deviceId = readDeviceId(context);
            	SdkHelper.deviceId = deviceId;
            }
        }
        String myDeviceId = SdkHelper.deviceId;
        params.add(new BasicNameValuePair("device[id]", myDeviceId));

        /** unique mac address */
        String mac = readMacAddress(context);
        params.add(new BasicNameValuePair("device[mac_address]", mac));

        /** model */
        String model = Build.MODEL;
        params.add(new BasicNameValuePair("device[model]", model));

        /** operating system */
        String system = "Android";
        params.add(new BasicNameValuePair("device[system]", system));

        /** version of operating system */
        String version = Build.VERSION.RELEASE;
        params.add(new BasicNameValuePair("device[version]", version));

        /** phone versus tablet */
        if(SdkHelper.deviceClass == null) {
            Configuration config = context.getResources().getConfiguration();
            // The low four bits of screenLayout are the size class. 3 is large and 4 is xlarge.
            // "tablet" also needs Honeycomb (API 11) or later.
            boolean large = ((config.screenLayout & 0xf) == 3 || (config.screenLayout & 0xf) == 4);
            boolean tablet = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
            if(large && tablet) {
                deviceClass = "tablet";
            }
            else {
                deviceClass = "phone";
            }
        }
        String device_class = SdkHelper.deviceClass;
        params.add(new BasicNameValuePair("device[class]", device_class));

        /** device resolution in pixels */
        if(SdkHelper.resolution == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            resolution = "" + metrics.widthPixels + "x" + metrics.heightPixels;
        }
        String screen_resolution = SdkHelper.resolution;
        params.add(new BasicNameValuePair("device[resolution]", screen_resolution));

        /** device scale */
        if(SdkHelper.screenScale == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Two decimals, so a density of 1.5 gives "1.50". The default locale decides the
            // decimal separator.
            screenScale = String.format("%1.2f", metrics.density);
        }
        String screen_scale = SdkHelper.screenScale;
        params.add(new BasicNameValuePair("device[screen_scale]", screen_scale));

        /** country */
        String country = locale.getCountry();
        params.add(new BasicNameValuePair("device[country]", country));

        /** language being used by user */
        String language = locale.getLanguage();
        params.add(new BasicNameValuePair("device[language]", language));

        /** time zone provided in minutes offset from gmt */
        TimeZone tz = TimeZone.getDefault();
        // The raw offset in milliseconds is converted to minutes, ignoring daylight saving.
        // 3600000 gives "60" and -18000000 gives "-300".
        String timezone = "" + (tz.getRawOffset() / 60000);
        params.add(new BasicNameValuePair("device[timezone]", timezone));

        /** user age */
        params.add(new BasicNameValuePair("device[year_of_birth]", ""));

        /** user gender */
        String sGender;
        // MALE maps to "m", FEMALE to "f", and anything else to "". Year of birth, location and
        // account id below are always sent empty.
        if (gender == Gender.MALE) {
        	sGender = "m";
        }
        else if (SdkHelper.gender == Gender.FEMALE) {
        	sGender = "f";
        }
        else {
        	sGender = "";
        }
        params.add(new BasicNameValuePair("device[gender]", sGender));
        
        /** user location */
        params.add(new BasicNameValuePair("device[location]", ""));

        /** user account id */
        params.add(new BasicNameValuePair("device[user_account_id]", ""));
        return params;
    }

    /** Shows the cached "app-wall" page in a TapForTapActivity. */
    public static void showAppWall(Context context, String json) {
        // Uses the "app-wall" feature, whose cached file is "tft-app-wall".
        launchHtml(context, "app-wall", json);
    }

    /** Returns the api key. */
    static String getApiKey() {
        return SdkHelper.apiKey;
    }

    /** Returns the bundle id of the current app. */
    static String getBundleId() {   
        if(SdkHelper.environment.equals("development")) {
        }

        // Returns the app's package name in every environment.
        Context c = SdkHelper.activity.getApplicationContext();
        return c.getPackageName();
    }
}

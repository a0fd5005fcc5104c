/*
 * Downloads one image URL on a thread started by MemoryImageCache.fetchAsync and reports through
 * the callback. A connection failure reports onError. A decode that throws triggers one fresh
 * download when attemptOldUrl is set, and the retry passes false so it cannot repeat. A decoded
 * bitmap is stored under the URL's hash, the key get looks up, and then delivered; a null decode
 * reports onError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageFetchTask implements Runnable {

    private MemoryImageCache cache;
    private String url;
    private ImageCallback callback;
    private boolean attemptOldUrl;

    ImageFetchTask(MemoryImageCache cache, String url, ImageCallback callback, boolean attemptOldUrl) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
        this.attemptOldUrl = attemptOldUrl;
    }

    @Override
    public final void run() {
        /** Download image. */
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
        }
        catch(IOException e) {
            Log.d("com.tapfortap.ImageCache", "Failed to fetch image at " + url + ".", e);
            // Closes the error stream and disconnects before reporting, since no body will be
            // read.
            if(conn != null) {
                InputStream es = conn.getErrorStream();
                if(es != null) {
                    try {
                        es.close();
                    } catch (IOException ignored) { }
                }
                conn.disconnect();
            }
            callback.onError();
            is = null;
        }

        if(is != null) {
            Bitmap data = null;
            try {
                data = BitmapFactory.decodeStream(is);
            }
            /** Decoding failed; download once more if allowed. */
            catch(Exception e) {
                // The finally block still closes this stream after the retry thread is started,
                // and this attempt makes no callback.
                data = null;
                if(attemptOldUrl) {
                    cache.fetchAsync(url, callback, false);
                    return;
                }
            }
            finally {
                try {
                    is.close();
                } catch (IOException e) { }
            }

            if(data != null) {
                long key = ((long)url.hashCode());
                // put is virtual, so in a DiskImageCache this also writes the PNG file; the
                // callback then runs on this fetch thread.
                cache.put(key, data);
                callback.onLoaded(data);
            }
            else {
                callback.onError();
            }
        }
    }
}

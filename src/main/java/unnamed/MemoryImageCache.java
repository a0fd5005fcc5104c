/*
 * Caches downloaded bitmaps in a map keyed by the URL's hashCode widened to long. get answers hits
 * synchronously from the map and sends misses to the overridable load, which here starts an
 * ImageFetchTask that later calls put. The map can grow past maxSize until trimToSize removes the
 * oldest-inserted entries through the overridable remove. getInstance shares one 100-entry
 * instance; the counters only tally activity.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryImageCache {
    private static MemoryImageCache instance = null;

    /** Number of requests of each type for tracking cache performance. */
    private int puts;
    private int removes;
    protected int evictions;
    private int requests;
    private int hits;
    private int misses;

    /** Maximum number of images to store in the cache. */
    protected int maxSize;

    /** Hashed objects in the cache. */
    protected Map entries;

    public MemoryImageCache() {
        this(100);
    }

    public MemoryImageCache(int maxSize) {
        this.puts = 0;
        this.removes = 0;
        this.evictions = 0;
        this.requests = 0;
        this.hits = 0;
        this.misses = 0;
        this.maxSize = maxSize;
        this.entries = new HashMap();
    }

    public static MemoryImageCache getInstance() {
        if(instance == null) {
            instance = new MemoryImageCache(100);
        }
        return instance;
    }

    protected void remove(long key) {
        if(this.entries.containsKey(key)) {
            this.removes++;
            this.entries.remove(key);
        }
    }

    protected void put(long key, Bitmap data) {
        this.puts++;
        // The timestamp is set only here and is never refreshed by a hit, so eviction order
        // follows insertion time.
        this.entries.put(key, new CacheEntry(key, data, new Date().getTime()));
    }

    protected void load(String url, ImageCallback callback) {
        this.fetchAsync(url, callback, true);
    }

    protected final void fetchAsync(String url, ImageCallback callback, boolean attemptOldUrl) {
        new Thread(new ImageFetchTask(this, url, callback, attemptOldUrl)).start();
    }

    /**
     * Example: 103 entries with maxSize 100 sorts all entries oldest first and removes the first
     * three.
     */
    protected final void trimToSize() {
        if(this.entries.size() > this.maxSize) {
            List values = new ArrayList();
            values.addAll(this.entries.values());
            Collections.sort(values, new EntryTimeComparator(this));
            int remove = values.size() - this.maxSize;
            for(int i=0;i<remove;i++) {
                this.evictions++;
                this.remove(((CacheEntry)values.get(i)).key);
            }
        }
    }

    public final void get(String url, ImageCallback callback) {
        this.requests++;

        long key = (long)url.hashCode();
        if(this.entries.containsKey(key)) {
            this.hits++;
            // A hit calls onLoaded on the caller's thread before get returns.
            callback.onLoaded(((CacheEntry)this.entries.get(key)).bitmap);
        }
        else {
            this.misses++;
            this.load(url, callback);
        }
    }
}

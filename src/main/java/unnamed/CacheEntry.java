/*
 * Holds one cached bitmap with its hashed key and the insertion time that eviction sorts on.
 */
package unnamed;

import android.graphics.Bitmap;

final class CacheEntry {
    public long key;
    public Bitmap bitmap;
    public long timestamp;

    public CacheEntry(long key, Bitmap data, long timestamp) {
        this.key = key;
        this.bitmap = data;
        this.timestamp = timestamp;
    }
}

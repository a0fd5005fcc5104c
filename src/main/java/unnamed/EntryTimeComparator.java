/*
 * Orders cache entries by timestamp, oldest first, so trimming evicts the earliest inserted; the
 * constructor argument is not stored.
 */
package unnamed;

import java.util.Comparator;

final class EntryTimeComparator implements Comparator {
    /** synthetic reference to outer scope */
    EntryTimeComparator(MemoryImageCache parent) {}

    @Override
    public final int compare(Object first, Object second) {
        CacheEntry a = (CacheEntry)first;
        CacheEntry b = (CacheEntry)second;
        long va = a.timestamp;
        long vb = b.timestamp;
        return va < vb ? -1 : va == vb ? 0 : 1;
    }
}

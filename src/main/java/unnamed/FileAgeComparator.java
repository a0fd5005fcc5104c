/*
 * Orders files by last-modified time, oldest first, so the disk cache deletes its oldest files
 * when over capacity; the argument is ignored.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator {
    /** synthetic reference to outer scope */
    FileAgeComparator(DiskImageCache parent) {}

    @Override
    public final int compare(Object first, Object second) {
        File a = (File)first;
        File b = (File)second;
        long va = a.lastModified();
        long vb = b.lastModified();
        return va < vb ? -1 : va == vb ? 0 : 1;
    }
}

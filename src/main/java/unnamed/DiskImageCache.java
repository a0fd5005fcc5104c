/*
 * Adds a file layer beneath the in-memory image cache. Stored bitmaps are also written as PNGs
 * named by key, and a memory miss tries the file before downloading. Because put and remove are
 * overridden here, network results and trimming in MemoryImageCache reach the disk too.
 * getDiskCache shares one instance capped at 100 entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

public final class DiskImageCache extends MemoryImageCache {
    private static DiskImageCache instance2;
    private int diskHits;
    private int diskMisses;
    private File cacheDir;

    private DiskImageCache(File dir, int maxSize) {
        super(maxSize);
        this.diskHits = 0;
        this.diskMisses = 0;
        dir.mkdirs();
        this.cacheDir = dir;
        File[] files = this.cacheDir.listFiles();
        // Example: with 105 files and a cap of 100, the files are sorted oldest first and the
        // first five are deleted, each counted as an eviction.
        if(files != null && files.length > maxSize) {
            Arrays.sort(files, new FileAgeComparator(this));
            int remove = files.length - maxSize;
            for(int i=0;i<remove;i++) {
                this.evictions++;
                files[i].delete();
            }
        }
    }

    /**
     * The first call fixes the directory; later calls return the same instance whatever directory
     * they pass.
     */
    public static DiskImageCache getDiskCache(File dir) {
        if(instance2 == null) {
            instance2 = new DiskImageCache(dir, 100);
        }
        return instance2;
    }

    private File fileFor(long key) {
        return new File(this.cacheDir, String.format("%d", new Object[] {Long.valueOf(key)}));
    }

    @Override
    protected final void remove(long key) {
        super.remove(key);
        File file = this.fileFor(key);
        if(file.exists()) {
            file.delete();
        }
    }

    @Override
    protected final void put(long key, Bitmap data) {
        File file;
        // Memory is updated first, so if the file cannot be opened only the memory copy remains.
        super.put(key, data);

        file = this.fileFor(key);
        FileOutputStream stream = null;
        try{
            stream = new FileOutputStream(file);
            data.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (FileNotFoundException fnfe) {
            /** ignore */
        } finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {}
            }
        }
    }

    @Override
    protected final void load(String url, ImageCallback callback) {
        long key = url.hashCode();
        File file = this.fileFor(key);
        Bitmap data = null;
        if(file.exists()) {
            data = BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        if(data != null) {
            this.diskHits++;
            // Inserts straight into the map instead of calling put, so the file is not rewritten
            // and puts is not counted; the trim that follows may delete other entries' files.
            this.entries.put(key, new CacheEntry(key, data, new Date().getTime()));
            this.trimToSize();
            callback.onLoaded(data);
        }
        else {
            this.diskMisses++;
            super.load(url, callback);
        }
    }
}

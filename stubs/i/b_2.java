// Stand-in for the HTTP plug-in's cache settings (not served): keeps the cache folder, size, mode and the
// query parameter left out of cache keys.
package i;

import java.io.File;

public class b_2 {

    public static File cacheDir;
    public static long maxSize;
    public static i.c.b.b_2 cacheMode;
    public static String excludedCacheKey;

    public static void a(File dir, long size, i.c.b.b_2 mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    public static void c(String key) {
        excludedCacheKey = key;
    }
}

// Stand-in for RxHttp's RxHttpPlugins (not served): keeps the cache folder, size, mode and the query
// parameters left out of cache keys.
package rxhttp;

import java.io.File;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    public static File cacheDir;
    public static long maxSize;
    public static CacheMode cacheMode;
    public static String[] excludedCacheKeys;

    /**
     * Only records the values; RxHttp builds a disk cache in that folder.
     */
    public static void setCache(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedCacheKeys = keys;
    }
}

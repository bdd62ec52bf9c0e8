// Stand-in for RxHttp's cache modes (not served).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * RxHttp's enum has more modes, such as ONLY_CACHE.
     */
    ONLY_NETWORK
}

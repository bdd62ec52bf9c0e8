// Stand-in for the RxHttp class that RxHttp's annotation processor generates (not served): keeps the
// OkHttpClient and the debug flags set at startup.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public class RxHttp {

    public static OkHttpClient client;
    public static boolean debug;
    public static boolean segmentPrint;

    /**
     * Only stores the client; RxHttp configures its request sending with it.
     */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugLog, boolean segment) {
        debug = debugLog;
        segmentPrint = segment;
    }
}

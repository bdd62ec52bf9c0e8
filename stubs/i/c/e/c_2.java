// Stand-in for the HTTP plug-in's client holder (not served): keeps the OkHttpClient and the debug flags set at startup.
package i.c.e;

import okhttp3.OkHttpClient;

public class c_2 {

    public static OkHttpClient client;
    public static boolean debug;
    public static boolean segmentPrint;

    public static void a(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void b(boolean debugLog, boolean segment) {
        debug = debugLog;
        segmentPrint = segment;
    }
}

// Stand-in for the HTTP plug-in's cache modes (not served).
package i.c.b;

public enum b_2 {
    ONLY_NETWORK
}

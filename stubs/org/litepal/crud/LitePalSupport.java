// Stand-in for LitePal's LitePalSupport (LitePal is not served): the entities' base class; nothing calls its members.
package org.litepal.crud;

/**
 * Empty here; LitePal's class provides save, delete and other persistence methods.
 */
public class LitePalSupport {
}

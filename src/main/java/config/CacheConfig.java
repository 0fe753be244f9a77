/*
 * Holds the pre-cache size limit, which is 100 MB unless it is changed.
 */
package config;

/** How much of the shared media cache pre-caching may fill, in megabytes. */
public final class CacheConfig {
    public int sizeMb = 100;
}

/*
 * Process-wide singleton around a map from URL to byte count. Nothing is written to disk, so the
 * counts vanish when the process ends.
 */
package com.valbevan.insurance.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per download URL, how many bytes of it have been written so far (in memory, for the
 * life of the process).
 */
public class SPDownloadUtil {
    private static SPDownloadUtil instance;
    private final Map<String, Long> sizes = new HashMap<>();

    public static synchronized SPDownloadUtil getInstance() {
        if (instance == null) {
            instance = new SPDownloadUtil();
        }
        return instance;
    }

    /**
     * Replaces any earlier count for the same key. The method is synchronized, so threads
     * recording progress at once do not interleave map updates.
     */
    public synchronized void save(String key, long value) {
        sizes.put(key, value);
    }
}

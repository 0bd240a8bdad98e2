// Stand-in for the outside SDK class: only what TemplatePreloadTask calls, written from that caller.
package com.mintegral.msdk.videocommon.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of template content, keyed by template URL.
 */
public class TemplateResourceCache {
    private static final TemplateResourceCache INSTANCE = new TemplateResourceCache();

    private final Map<String, String> cache = new ConcurrentHashMap<String, String>();

    public static TemplateResourceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when nothing is cached for the URL.
     */
    public String get(String url) {
        return url == null ? null : cache.get(url);
    }
}

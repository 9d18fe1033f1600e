/*
 * Holds shared string sets, a logger name and a version cache that fills on first use. getVersions
 * ignores its argument and always returns the app_update map, creating it with a single java entry
 * the first time.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PlayCoreConstants {
    public static final Set<String> coreTypes = new HashSet(Arrays.asList("app_update", "review"));
    public static final CallbackName logger = new CallbackName("PlayCoreVersion");
    public static final Set<String> nativeTypes = new HashSet(Arrays.asList("native", "unity"));
    public static final Map<String, Map<String, Integer>> versionCache = new HashMap();

    /**
     * synchronized on the class because versionCache is a plain HashMap shared by all callers. The
     * returned inner map is the cached instance itself, so changes a caller makes to it persist.
     */
    public static synchronized Map<String, Integer> getVersions(String str) {
        Map<String, Map<String, Integer>> map = versionCache;
        if (!map.containsKey("app_update")) {
            Map<String, Integer> hashMap = new HashMap<>();
            hashMap.put("java", 11004);
            map.put("app_update", hashMap);
        }
        return map.get("app_update");
    }
}

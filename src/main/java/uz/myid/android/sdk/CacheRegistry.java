/*
 * Process-wide cache from animation ids to AnimationTarget values, held in one shared LruMap built
 * with 20; a null id is never stored and always reads back as null.
 */
package uz.myid.android.sdk;

public class CacheRegistry {
    public static final CacheRegistry instance = new CacheRegistry();
    public final LruMap cache = new LruMap(20);

    public static CacheRegistry getInstance() {
        return instance;
    }

    public AnimationTarget get(String animId) {
        if (animId == null) {
            return null;
        }
        return (AnimationTarget) this.cache.get(animId);
    }

    public void put(String animId, AnimationTarget animSrc) {
        if (animId == null) {
            return;
        }
        this.cache.put(animId, animSrc);
    }
}

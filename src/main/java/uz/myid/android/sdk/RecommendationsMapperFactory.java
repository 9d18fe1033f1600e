/*
 * Dagger factory for RecommendationsMapper. create hands out one shared factory held in a lazily
 * loaded holder class, while get and newInstance build a new mapper on each call.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class RecommendationsMapperFactory implements Factory {
    public static RecommendationsMapperFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static RecommendationsMapper newInstance() {
        return new RecommendationsMapper();
    }

    @Override
    public RecommendationsMapper get() {
        return newInstance();
    }

    public static final class SingletonHolder {
        static final RecommendationsMapperFactory INSTANCE = new RecommendationsMapperFactory();

        private SingletonHolder() {
        }
    }
}

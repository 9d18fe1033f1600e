/*
 * Dagger factory shared as one instance, created by the holder class on the first create() call;
 * get builds a new HistoryItemMapper every time.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class HistoryItemMapperProvider implements Factory {

    public static final class SingletonHolder {
        static final HistoryItemMapperProvider INSTANCE = new HistoryItemMapperProvider();

        private SingletonHolder() {
        }
    }

    public static HistoryItemMapperProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static HistoryItemMapper newInstance() {
        return new HistoryItemMapper();
    }

    @Override
    public HistoryItemMapper get() {
        return newInstance();
    }
}

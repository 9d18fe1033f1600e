/*
 * Provider factory without state. create returns one shared factory, built lazily through the
 * holder class. get and newInstance build a new SmpImportantItemMapper on every call.
 */
package uz.myid.android.sdk;

public final class SmpImportantItemMapperFactory implements ProviderFactory {

    public static final class SingletonHolder {
        static final SmpImportantItemMapperFactory INSTANCE = new SmpImportantItemMapperFactory();

        private SingletonHolder() {
        }
    }


    public static SmpImportantItemMapperFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static SmpImportantItemMapper newInstance() {
        return new SmpImportantItemMapper();
    }

    @Override
    public SmpImportantItemMapper get() {
        return newInstance();
    }
}

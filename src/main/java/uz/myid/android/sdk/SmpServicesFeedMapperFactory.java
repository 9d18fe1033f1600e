/*
 * Supplies SmpServicesFeedMapper instances. create returns one shared factory, built on first
 * access to SingletonHolder, while get and newInstance build a new mapper on every call.
 */
package uz.myid.android.sdk;

public final class SmpServicesFeedMapperFactory implements InstanceFactory {

    public static final class SingletonHolder {
        static final SmpServicesFeedMapperFactory INSTANCE = new SmpServicesFeedMapperFactory();

        private SingletonHolder() {}
    }

    public static SmpServicesFeedMapperFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static SmpServicesFeedMapper newInstance() {
        return new SmpServicesFeedMapper();
    }

    @Override
    public SmpServicesFeedMapper get() {
        return newInstance();
    }
}

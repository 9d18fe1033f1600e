/*
 * A Dagger factory that supplies EventMapper instances. create() hands out one shared factory,
 * held by a holder class that is loaded on first use. get() builds a new EventMapper on every
 * call.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class EventMapperFactory implements Factory<EventMapper> {

    public static final class SingletonHolder {
        static final EventMapperFactory INSTANCE = new EventMapperFactory();

        private SingletonHolder() {
        }
    }

    public static EventMapperFactory create() {
        return EventMapperFactory.SingletonHolder.INSTANCE;
    }

    public static EventMapper newInstance() {
        return new EventMapper();
    }

    @Override
    public EventMapper get() {
        return this.newInstance();
    }
}

/*
 * Keeps one event loop per thread in a ThreadLocal, created through CommonThreadLocals. Callers
 * can read it, create it lazily, replace it or clear it. A loop set on one thread is never seen by
 * another.
 */
package uz.myid.android.sdk;

public final class ThreadLocalEventLoopHolder {

    public static final ThreadLocalEventLoopHolder INSTANCE = new ThreadLocalEventLoopHolder();

    public static final ThreadLocal eventLoopHolder = CommonThreadLocals.create(new NamedSymbol("ThreadLocalEventLoop"));

    public final EventLoopBase getEventLoopOrNull() {
        return (EventLoopBase) eventLoopHolder.get();
    }

    public final EventLoopBase getOrCreateEventLoop() {
        ThreadLocal threadLocal = eventLoopHolder;
        EventLoopBase eventLoopBase = (EventLoopBase) threadLocal.get();
        // An existing loop for this thread is returned as is; only a missing one triggers
        // createEventLoop.
        if (eventLoopBase != null) {
            return eventLoopBase;
        }
        EventLoopBase createdEventLoop = EventLoops.createEventLoop();
        threadLocal.set(createdEventLoop);
        return createdEventLoop;
    }

    /**
     * Clearing it makes the next getOrCreateEventLoop call on this thread build a new loop.
     */
    public final void resetEventLoop() {
        eventLoopHolder.set(null);
    }

    public final void setEventLoop(EventLoopBase eventLoopBase) {
        eventLoopHolder.set(eventLoopBase);
    }
}

/*
 * Abstract batch sink for events of type T: consume calls begin and then write with the whole
 * list, and flush takes a Kotlin Continuation.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class BatchConsumer<T> {

    public abstract void begin();

    public abstract Object flush(Continuation<? super Unit> continuation);

    public abstract void write(List<? extends T> events);

    public void consume(List<? extends T> events) {
        begin();
        write(events);
    }
}

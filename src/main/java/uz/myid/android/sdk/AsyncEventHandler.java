/*
 * Base handler whose process calls onStart and then onItems with the list. Subclasses also supply
 * fetchItems, which takes a coroutine Continuation.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class AsyncEventHandler {

    public void process(List list) {
        onStart();
        onItems(list);
    }

    public abstract void onItems(List list2);

    public abstract void onStart();

    public abstract Object fetchItems(Continuation continuation);
}

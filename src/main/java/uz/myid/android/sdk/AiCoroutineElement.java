/*
 * Marks a coroutine context element type and offers one shared Key2 instance as KEY for context
 * lookup.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.CoroutineContext;

public interface AiCoroutineElement extends CoroutineContext.Element {
    public static final Key2 KEY = Key2.INSTANCE;

    final class Key2 implements CoroutineContext.Key {
        public static final Key2 INSTANCE = new Key2();
    }
}

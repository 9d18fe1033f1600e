/*
 * Closeable runner whose run takes a flag, a block and a Kotlin continuation, the compiled shape
 * of a suspend call.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SuspendRunner extends AutoCloseable {
    Object run(boolean flag, Function2 block, Continuation continuation);

    @Override
    void close();
}

/*
 * Declares a density-aware host that exposes its styling and runs a two-argument block under a
 * coroutine continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ComposeViewHost extends DensityHost {
    Styling getViewConfiguration();

    Object executeBlock(Function2 block, Continuation continuation);
}

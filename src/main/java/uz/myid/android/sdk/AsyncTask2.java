package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * execute follows the suspend calling convention. getSpec exposes its Flow.
 */
public interface AsyncTask2 {
    Object execute(Continuation continuation);

    Flow getSpec();
}

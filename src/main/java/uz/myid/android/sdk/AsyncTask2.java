package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * execute follows the suspend calling convention. getSpec exposes its SuspendCollector.
 */
public interface AsyncTask2 {
    Object execute(Continuation continuation);

    SuspendCollector getSpec();
}

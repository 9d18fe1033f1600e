package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Java view of a suspend function: the continuation is passed as the last argument.
 */
public interface SuspendCollector {

    Object collect(EmissionCollector collector, Continuation continuation);

}

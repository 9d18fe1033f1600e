/*
 * Defines a session source that exposes event, data and status StateFlows, plus lookups that take
 * a Continuation. fetchDefault supplies the default for fetch's flag through a bitmask.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

public interface SessionSource2 {

    public StateFlow getEventFlow();

    public StateFlow getDataFlow();

    public StateFlow getStatusFlow();

    /**
     * @param zStartFromBeginning 默认 false。
     * @param continuation 协程续体
     */
    public Object fetch(boolean zStartFromBeginning, Continuation continuation);

    public Object fetchPage(String pageToken, int pageSize, Continuation continuation);

    public Object findByToken(final String token, Continuation continuation);

    /**
     * fetch 的默认参数桥接：掩码第 1 位置位时参数取 false。
     */
    public static Object fetchDefault(SessionSource2 instance, boolean zStartFromBeginning, Continuation continuation, int handler, Object zStartFromBeginOsub) {
        Object any = null;
        if ((handler & 1) != 0) {
            zStartFromBeginning = false;
        }
        if (zStartFromBeginOsub == null) {
            any = instance.fetch(zStartFromBeginning, continuation);
        } else {
            Logger6.fmsg("Super calls with default arguments not supported in this target, function: fetch");
        }
        return any;
    }
}

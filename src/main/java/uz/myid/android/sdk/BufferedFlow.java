/*
 * Pairs an upstream flow with a Job. Collecting passes straight through to upstream, while fusing
 * with a context, capacity and overflow policy is handed to SharedFlowFactory.fuse with this
 * wrapper as the source.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class BufferedFlow implements CollectibleFlow, SuspendCollector, FusibleFlow {

    public final CollectibleFlow upstream;

    public final Job scope;

    public BufferedFlow(CollectibleFlow upstream, Job scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    @Override
    public SuspendCollector fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return SharedFlowFactory.fuse(this, context, capacity, onBufferOverflow);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return upstream.collect(collector, continuation);
    }
}

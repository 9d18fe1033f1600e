/*
 * Coroutine body that takes a flow-like receiver and transforms it with a CollectSourceFactory
 * built from the owning view model and a threshold. It then collects the result with an
 * ActionHandler3 for the same view model. create copies owner and threshold into a fresh instance
 * and stores the receiver in L$0, which invokeSuspend then reads.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CollectFlowJob extends SuspendLambdaBase implements Function2 {

    public final IdentificationViewModel owner;

    public Object L$0;

    public final double threshold;

    public CollectFlowJob(IdentificationViewModel identificationViewModel, double threshold, Continuation continuation) {
        super(2, continuation);
        this.owner = identificationViewModel;
        this.threshold = threshold;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CollectFlowJob $this$collectFlowJob$extension = new CollectFlowJob(this.owner, this.threshold, continuation);
        $this$collectFlowJob$extension.L$0 = object;
        return $this$collectFlowJob$extension;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance through create, so every run gets its own receiver
        // slot in L$0.
        return ((CollectFlowJob) create((AbstractBase4) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ConfigProviderImpl.getCoroutineSuspended();
        ResultChecks.throwOnFailure(result);
        FlowUtils2.collect(FlowUtils2.transform((AbstractBase4) this.L$0, new CollectSourceFactory(this.owner, this.threshold)), new ActionHandler3(this.owner));
        return Unit.INSTANCE;
    }
}

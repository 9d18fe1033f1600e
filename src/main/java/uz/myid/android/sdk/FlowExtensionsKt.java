/*
 * Gathers flow operators behind one static surface. Each method passes its arguments unchanged and
 * in the same order to a single method on one of FlowOperators, FlowBuilders, FlowCombineKt,
 * FlowTransforms, FlowUtilsKt, FlowCollecting, FlowLimits, FlowTerminals, FlowLatest, FlowContext,
 * FlowErrors, FlowUtils or FlowChannels, and returns that method's result when there is one. The
 * class keeps no state and needs no call order. Behaviour, including what happens on null or empty
 * input, is decided entirely by the target method.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Static entry points that delegate to the flow operator implementations. */
public abstract class FlowExtensionsKt {
    public static final SuspendCollector asFlow(Iterable iterable) {
        return FlowOperators.asFlow(iterable);
    }

    public static final SuspendCollector combineAll(Iterable iterable) {
        return FlowBuilders.combineAll(iterable);
    }

    /**
     * Has the same shape as combineTwo but goes to FlowCombineKt.combineFlows instead of
     * combineWith, so check both targets before swapping one for the other.
     */
    public static final SuspendCollector combineFlows(SuspendCollector suspendCollector, SuspendCollector suspendCollector2, Function3 function3) {
        return FlowCombineKt.combineFlows(suspendCollector, suspendCollector2, function3);
    }

    /**
     * The combiner here is a LazyItemContent, not a Function type, and it is passed straight to
     * FlowCombineKt.combine3.
     */
    public static final SuspendCollector combineThree(SuspendCollector suspendCollector, SuspendCollector suspendCollector2, SuspendCollector suspendCollector3, LazyItemContent lazyItemContent) {
        return FlowCombineKt.combine3(suspendCollector, suspendCollector2, suspendCollector3, lazyItemContent);
    }

    public static final SuspendCollector combineTwo(SuspendCollector suspendCollector, SuspendCollector suspendCollector2, Function3 function3) {
        return FlowCombineKt.combineWith(suspendCollector, suspendCollector2, function3);
    }

    public static final SuspendCollector combineFive(SuspendCollector suspendCollector, SuspendCollector suspendCollector2, SuspendCollector suspendCollector3, SuspendCollector suspendCollector4, SuspendCollector suspendCollector5, SuspendFunction6 suspendFunction6) {
        return FlowCombineKt.combine5(suspendCollector, suspendCollector2, suspendCollector3, suspendCollector4, suspendCollector5, suspendFunction6);
    }

    public static final SuspendCollector combineFour(SuspendCollector suspendCollector, SuspendCollector suspendCollector2, SuspendCollector suspendCollector3, SuspendCollector suspendCollector4, Function5 function5) {
        return FlowCombineKt.combine4(suspendCollector, suspendCollector2, suspendCollector3, suspendCollector4, function5);
    }

    public static final SuspendCollector combineFlow(SuspendCollector suspendCollector, Function3 function3) {
        return FlowTransforms.combineFlow(suspendCollector, function3);
    }

    /**
     * Takes the FlowCollector first and the source second, the reverse of collectTo. Like every
     * Continuation-taking method here, it returns Object, following Kotlin's continuation-passing
     * convention: the value is either the result or the suspension marker.
     */
    public static final Object collectInto(FlowCollector flowCollector, SuspendCollector suspendCollector, Continuation continuation) {
        return FlowUtilsKt.collectInto(flowCollector, suspendCollector, continuation);
    }

    public static final Object collectTo(SuspendCollector suspendCollector, FlowCollector flowCollector, Continuation continuation) {
        return FlowCollecting.collectTo(suspendCollector, flowCollector, continuation);
    }

    public static final SuspendCollector emptyFlow() {
        return FlowBuilders.emptyFlow();
    }

    public static final SuspendCollector callbackFlow(Function2 function2) {
        return FlowBuilders.callbackFlow(function2);
    }

    public static final SuspendCollector channelFlow(Function2 function2) {
        return FlowBuilders.channelFlow(function2);
    }

    public static final SuspendCollector collectFlow(SuspendCollector suspendCollector, Function3 function3) {
        return FlowCollecting.collectFlow(suspendCollector, function3);
    }

    /**
     * Returns nothing, so any effect on the collector happens inside
     * FlowTransforms.ignoreElements.
     */
    public static final void ignoreElements(FlowCollector flowCollector) {
        FlowTransforms.ignoreElements(flowCollector);
    }

    public static final SuspendCollector conflateFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowLimits.conflateFlow(suspendCollector, function2);
    }

    /**
     * The int is forwarded as is; its unit and valid range are defined by FlowLimits.debounceFlow.
     */
    public static final SuspendCollector debounceFlow(SuspendCollector suspendCollector, int i) {
        return FlowLimits.debounceFlow(suspendCollector, i);
    }

    /**
     * The Continuation comes last, and the returned Object may be the suspension marker rather
     * than the first element; firstWhere and last follow the same pattern.
     */
    public static final Object first(SuspendCollector suspendCollector, Continuation continuation) {
        return FlowTerminals.first(suspendCollector, continuation);
    }

    public static final Object firstWhere(SuspendCollector suspendCollector, Function2 function2, Continuation continuation) {
        return FlowTerminals.firstWhere(suspendCollector, function2, continuation);
    }

    public static final Object last(SuspendCollector suspendCollector, Continuation continuation) {
        return FlowTerminals.last(suspendCollector, continuation);
    }

    public static final Object reduceFlow(SuspendCollector suspendCollector, Function2 function2, Continuation continuation) {
        return FlowUtilsKt.reduceFlow(suspendCollector, function2, continuation);
    }

    public static final Object toList(SuspendCollector suspendCollector, Continuation continuation) {
        return FlowUtilsKt.toList(suspendCollector, continuation);
    }

    public static final SuspendCollector distinctFlow(SuspendCollector suspendCollector) {
        return FlowOperators.distinctFlow(suspendCollector);
    }

    public static final SuspendCollector filterFlow(SuspendCollector suspendCollector, LazyItemContent lazyItemContent) {
        return FlowCollecting.filterFlow(suspendCollector, lazyItemContent);
    }

    public static final SuspendCollector flatMapLatestFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowLatest.flatMapLatestFlow(suspendCollector, function2);
    }

    public static final SuspendCollector flowBuilder(Function2 function2) {
        return FlowBuilders.flowBuilder(function2);
    }

    /**
     * Takes a single Object, not varargs; mergeFlows is the only varargs method in this class.
     */
    public static final SuspendCollector flowOf(Object value) {
        return FlowBuilders.flowOf(value);
    }

    public static final SuspendCollector flowOn(SuspendCollector suspendCollector, CoroutineContext coroutineContext) {
        return FlowContext.flowOn(suspendCollector, coroutineContext);
    }

    /**
     * The varargs array reaches FlowOperators.mergeFlows as one array, so a call with no flows
     * passes an empty array.
     */
    public static final SuspendCollector mergeFlows(SuspendCollector... suspendCollectorArr) {
        return FlowOperators.mergeFlows(suspendCollectorArr);
    }

    /**
     * Goes to FlowUtils.transformFlow and takes and returns EventFlow. It is separate from
     * transformFlow, which takes a SuspendCollector and goes to FlowTransforms.
     */
    public static final EventFlow stateFlowMap(EventFlow eventFlow, Function2 function2) {
        return FlowUtils.transformFlow(eventFlow, function2);
    }

    public static final SuspendCollector transformFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowTransforms.transformFlow(suspendCollector, function2);
    }

    public static final SuspendCollector onCompletionFlow(SuspendCollector suspendCollector) {
        return FlowLatest.onCompletionFlow(suspendCollector);
    }

    public static final SuspendCollector onEachFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowOperators.onEachFlow(suspendCollector, function2);
    }

    public static final SuspendCollector onErrorFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowErrors.onErrorFlow(suspendCollector, function2);
    }

    /**
     * Takes a MutableSharedFlow and returns an EventFlow through FlowUtils.asSharedFlow. Choose
     * between this and toSharedFlow by parameter type, not by name.
     */
    public static final EventFlow toStateFlow(MutableSharedFlow mutableSharedFlow) {
        return FlowUtils.asSharedFlow(mutableSharedFlow);
    }

    /**
     * The count is forwarded untouched, so FlowLimits.skipFlow decides how zero or negative values
     * behave.
     */
    public static final SuspendCollector skipFlow(SuspendCollector suspendCollector, int i) {
        return FlowLimits.skipFlow(suspendCollector, i);
    }

    public static final SuspendCollector takeWhileFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowLimits.takeWhileFlow(suspendCollector, function2);
    }

    /**
     * Takes a MutableStateFlow and returns a StateFlow through FlowUtils.asStateFlow.
     */
    public static final StateFlow toSharedFlow(MutableStateFlow mutableStateFlow) {
        return FlowUtils.asStateFlow(mutableStateFlow);
    }

    /**
     * Returns the Job from FlowUtilsKt.launchCollect; the caller can keep it to cancel the
     * collection.
     */
    public static final Job launchIn(SuspendCollector suspendCollector, CoroutineScope coroutineScope) {
        return FlowUtilsKt.launchCollect(suspendCollector, coroutineScope);
    }

    /**
     * All four arguments go to FlowUtils.stateIn unchanged. initialValue is an untyped Object, so
     * nothing here checks that it matches the flow's element type.
     */
    public static final StateFlow stateInScope(SuspendCollector suspendCollector, CoroutineScope coroutineScope, SharingMode sharingMode, Object initialValue) {
        return FlowUtils.stateIn(suspendCollector, coroutineScope, sharingMode, initialValue);
    }

    public static final SuspendCollector mapFlow(SuspendCollector suspendCollector, Function2 function2) {
        return FlowOperators.mapFlow(suspendCollector, function2);
    }

    public static final SuspendCollector bufferFlow(SuspendCollector suspendCollector, int i, BufferOverflow bufferOverflow) {
        return FlowContext.bufferFlow(suspendCollector, i, bufferOverflow);
    }

    /**
     * The default mask and marker are forwarded untouched; FlowContext.bufferFlow$default decides
     * which parameters take their defaults.
     */
    public static SuspendCollector bufferFlow$default(SuspendCollector suspendCollector, int i, BufferOverflow bufferOverflow, int mask, Object marker) {
        return FlowContext.bufferFlow$default(suspendCollector, i, bufferOverflow, mask, marker);
    }

    /**
     * Every ChannelSource entry point, namely broadcastFlow, receiveAsFlow and sendAll, routes to
     * FlowChannels.
     */
    public static final SuspendCollector broadcastFlow(ChannelSource channelSource) {
        return FlowChannels.broadcastFlow(channelSource);
    }

    /**
     * Goes to FlowContext.distinctUntilChanged, whereas distinctFlow goes to
     * FlowOperators.distinctFlow; the two have separate targets.
     */
    public static final SuspendCollector distinctUntilChanged(SuspendCollector suspendCollector) {
        return FlowContext.distinctUntilChanged(suspendCollector);
    }

    public static final SuspendCollector receiveAsFlow(ChannelSource channelSource) {
        return FlowChannels.receiveAsFlow(channelSource);
    }

    public static final SuspendCollector catchFlow(SuspendCollector suspendCollector, Function3 function3) {
        return FlowOperators.catchFlow(suspendCollector, function3);
    }

    public static final Object sendAll(FlowCollector flowCollector, ChannelSource channelSource, Continuation continuation) {
        return FlowChannels.sendAll(flowCollector, channelSource, continuation);
    }

    public static final SuspendCollector retryFlow(SuspendCollector suspendCollector) {
        return FlowErrors.retryFlow(suspendCollector);
    }
}

/*
 * Records tracing for one fragment through a SpanRecorder and labels each started event with the
 * fragment's simple class name and the flow id. The builder-style methods return the same tracer
 * for chaining.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class FragmentTracer(
    fragment: Fragment,
    private val logger: ItemFinder,
    private val flowId: String,
    private val span: SpanRecorder,
) {

    private val screenName: String = fragment.javaClass.simpleName

    fun withTag(tag: String): FragmentTracer = apply {
        span.addTag(tag)
    }

    fun withScreen(): FragmentTracer = apply {
        span.recordScreen(screenName)
    }

    fun createEvent(eventType: String): TraceEvent = logger.lookup(eventType)
        .withAttribute(FRAGMENT_NAME_KEY, screenName)
        .start()
        .apply { putAttribute(TraceAttributes.FLOW_ID, flowId) }

    fun finish() {
        span.end()
    }

    fun logCreated() = apply {
        span.start { createEvent("Created") }
    }

    /**
     * Starts a span for eventType only when none is in progress, so repeated calls keep the first
     * event.
     */
    fun logEventIfNeeded(eventType: String): FragmentTracer = apply {
        if (span.isInProgress()) return this
        span.start { createEvent(eventType) }
    }

    companion object {
        private val FRAGMENT_NAME_KEY = AttributeKey.of<String>("fragment.name")
    }
}

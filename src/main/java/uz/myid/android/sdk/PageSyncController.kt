/*
 * Turns main-pass pointer events into paired interactions on a MutableInteractionSource: kind four
 * emits a new PageSession and holds it, and kind five emits a ContentWrapper around it and clears
 * it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

import kotlinx.coroutines.launch

internal class PageSyncController(
    private var sink: MutableInteractionSource,
) : Modifier3.Node(),
    TimeAwareListener {

    private var session: PageSession? = null

    /**
     * While a session is open this does nothing, so repeated kind-four events emit only one
     * PageSession.
     */
    private suspend fun ensureSession() {
        if (session == null) {
            PageSession().also {
                sink.emit(it)
                session = it
            }
        }
    }

    private suspend fun releaseSession() {
        session?.let {
            sink.emit(ContentWrapper(it))
            session = null
        }
    }

    /**
     * tryEmit does not suspend, so this can run from onUpdate, onDestroy and setSink, none of
     * which suspend.
     */
    private fun releaseSessionNow() {
        session?.let {
            sink.tryEmit(ContentWrapper(it))
            session = null
        }
    }

    /**
     * An open session is closed on the old sink before switching, so its start and end go to the
     * same source.
     */
    fun setSink(newSink: MutableInteractionSource) {
        if (sink != newSink) {
            releaseSessionNow()
            sink = newSink
        }
    }

    override fun onUpdate() {
        releaseSessionNow()
    }

    override fun onEvent(pointerEventInfo: PointerEventInfo, actionMode: ActionMode2, time: Long) {
        if (actionMode != ActionMode2.Main) return

        when (true) {
            pointerEventInfo.actionType == EventKind.KindFour -> {
                coroutineScope.launch { ensureSession() }
            }
            pointerEventInfo.actionType == EventKind.KindFive -> {
                coroutineScope.launch { releaseSession() }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        releaseSessionNow()
    }
}

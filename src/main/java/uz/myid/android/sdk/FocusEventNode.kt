/*
 * Tracks focus through a delegated FocusNode whose transitions drive everything else: the optional
 * callback, a focus-owner handle, local subscriptions, invalidation and focus/restore tokens on
 * the interaction source. The handle is held while focused and released on focus loss or node
 * release, and a token sent on gaining focus is answered by a FocusRestoreAction on loss, on
 * regaining, or when the source is replaced.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

internal class FocusEventNode(
    interactionSource: MutableInteractionSource?,
    focusability: Int = Focusability.Focusable,
    private val onFocusChanged: ((Boolean) -> Unit)? = null,
) : ModifierNodeBase(), InteractiveItem, FocusPropertiesProvider, CanFocusProvider, FocusObserver, ResultSource {

    private val focusableTarget = delegate(FocusNode(focusability, ::onFocusStateChange))

    /**
     * Acts only on real changes of isFocused for an attached node; wasFocused holds the new state,
     * not the previous one.
     */
    private fun onFocusStateChange(previousState: FocusState, focusState: FocusState) {
        if (!isAttached) return
        val wasFocused = focusState.isFocused
        if (wasFocused == previousState.isFocused) return

        onFocusChanged?.invoke(wasFocused)

        // Gaining focus takes a handle from the current owner and subscribes once layout is
        // attached; losing focus releases the handle and subscribes directly.
        if (wasFocused) {
            CoroutineLauncher.launch(coroutineScope) { awaitFocus() }

            focusHandle = obtainFocusOwner()?.acquireHandle()

            subscribeIfAttached()
        } else {
            focusHandle?.release()
            focusHandle = null

            observeFocusLocal()
        }

        FocusInvalidator.invalidate(this)

        updateRestore(wasFocused)
    }

    override fun onStateChange(focusProperties: ScreenState4) {
        focusProperties.setCanFocus(focusableTarget.focusState.isFocused)
        focusProperties.setRequestFocus { requestFocus() }
    }

    fun  requestFocus(): Boolean {
        return focusableTarget.requestFocus()
    }

    private var focusHandle: FocusOwner.FocusHandle? = null

    /**
     * Example: gaining focus sends token A, and losing it sends restore(A). Gaining again with A
     * still held sends restore(A) before a new token B, so at most one token is outstanding.
     */
    fun updateRestore(isFocused: Boolean) {
        val source = interactionSource ?: return
        if (isFocused) {
            if (restoreToken != null) {
                dispatchRequest(source, FocusRestoreAction(restoreToken!!))
                restoreToken = null
            }
            val newRestoreToken = FocusToken()
            dispatchRequest(source, newRestoreToken)
            restoreToken = newRestoreToken
        } else {
            if (restoreToken != null) {
                dispatchRequest(source, FocusRestoreAction(restoreToken!!))
                restoreToken = null
            }
        }
    }

    fun  dispatchRequest(source: MutableInteractionSource, request: FlowItem) {
        if(isAttached){
            // The completion handler covers the scope's job ending before suspendDispatch returns,
            // so the request still reaches the source; disposing it afterwards stops a second
            // send.
            val job = coroutineScope.coroutineContext[CoroutineJobKey] as Job?
            val jobHandleOnRestoreComplete = job?.invokeOnCompletion {
                source.dispatch(request)
            }

            CoroutineLauncher.launch(coroutineScope) {
                source.suspendDispatch(request)
                jobHandleOnRestoreComplete?.dispose()
            }
        }else{
            source.dispatch(request)
        }
    }

    /**
     * Runs the lookup inside SnapshotHelper.observeSnapshots with this node as observer;
     * onObserved repeats it and, while focused, swaps the old handle for one from the owner found.
     */
    fun obtainFocusOwner(): FocusOwner? {
        var focusOwner: FocusOwner? = null
        SnapshotHelper.observeSnapshots(this) {
            focusOwner = FocusIntegration.createFocusOwner(this, FocusManagerProvider.getFocusManager())
        }

        return focusOwner
    }

    /**
     * Every instance returns the same companion object as its key.
     */
    override fun key(): Any = Companion

    override fun onReleased() {
        focusHandle?.release()
        focusHandle = null
    }

    private var layoutCoords: LayoutCoords? = null

    /**
     * Coordinates are kept so subscribeIfAttached can check attachment later; while unfocused,
     * placement does nothing else.
     */
    override fun onPlaced(coordinates: LayoutCoords) {
        layoutCoords = coordinates
        if (!focusableTarget.focusState.isFocused) return
        if (coordinates.isAttached) subscribeIfAttached()
        else observeFocusLocal()
    }

    override fun onObserved() {
        val focusOwner = obtainFocusOwner()

        if (focusableTarget.focusState.isFocused) {
            focusHandle?.release()
            focusHandle = focusOwner?.acquireHandle()
        }
    }

    private var canFocusFlag = false

    override fun canFocus(): Boolean {
        return canFocusFlag
    }

    private var interactionSource: MutableInteractionSource? = interactionSource

    /**
     * Outstanding tokens are closed on the old source before the switch, so the new source only
     * receives restore actions for tokens it was sent.
     */
    fun setInteractionSource(interactionSource: MutableInteractionSource?) {
        if (interactionSource != this.interactionSource) {
            dispatchRestoreAndClear()
            this.interactionSource = interactionSource
        }
    }

    private var restoreToken: FocusToken? = null

    private fun dispatchRestoreAndClear() {
        val source = interactionSource
        val token = restoreToken

        if (source != null && token != null) {
            source.dispatch(FocusRestoreAction(token))
        }
        restoreToken = null
    }

    /**
     * Does nothing until onPlaced has stored coordinates.
     */
    fun subscribeIfAttached() {
        val layoutCoordinates = layoutCoords ?: return
        if (layoutCoordinates.isAttached) observeFocusLocal()
    }

    // The lookup runs while attached, but its result is never handed back
    fun observeFocusLocal(): FocusLocalKey? {
        if (isAttached) NodeSubscriber.subscribe(this, FocusLocalKeyInstance)
        return null
    }

    companion object

}

package uz.myid.android.sdk

/**
 * Element that creates an [EventListenerBridge] for [scope] and passes [scope] to it on update.
 */
private data class FocusPropertiesElement(val scope: ItemListener) : StateHolder3<EventListenerBridge>() {
    /**
     * Each read builds a new bridge, while setState updates an existing node.
     */
    override val state:EventListenerBridge get() = EventListenerBridge(scope)
    override fun setState(node: EventListenerBridge) {
        node.setListener(scope)
    }
}

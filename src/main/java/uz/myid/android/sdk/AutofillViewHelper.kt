/*
 * Connects a tree of semantic nodes held in a NodeRegistry to platform autofill for one host View.
 * onResult compares a node's current cache with the next one. It reports text, toggle and value
 * changes, or their appearance and removal, to autofillManager. pendingIds tracks ids whose cache
 * is a visible target, and commitIfReady calls commit once that set has emptied after an earlier
 * call saw it non-empty. populateStructure fills a ViewStructure from the registry root, and
 * onAutofillValues sends incoming values back through each node's set-text and set-value actions.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

class AutofillViewHelper(
    val autofillManager: AutofillEventHandler,
    private val registry: NodeRegistry,
    private val view: View,
    private val eventHandler: MeasurementHub,
    private val hintPrefix: String
) : BaseModel2(), ResultCallback7, MeasurementListener {

    /**
     * Set by commitIfReady while ids are pending, so that a later call that finds the set empty
     * commits exactly once.
     */
    private var commitPending = false
    /**
     * Shared by every listener that trackVisibleRect registers; each callback overwrites it before
     * passing it on.
     */
    private var visibleRect = Rect()

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this runs
        // before autofillId below is looked up.
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }

    /**
     * Throws IllegalArgumentException during construction if AutofillIds.find or autofillId()
     * gives null.
     */
    private var autofillId: AutofillId = requireNotNull(
        AutofillIds.find(view)?.autofillId()
    )
    /**
     * onResult, markNode and replaceNode add ids here, and onResult, dismissNode, clearNode and
     * replaceNode remove them. commitIfReady waits for the set to be empty.
     */
    private val pendingIds = IntHashSet()

    /**
     * Reports an exit for the old target only when its node's cache is editable. For an editable
     * new target, it registers a bounds listener keyed by node id that forwards each left, top,
     * right, bottom as a new Rect.
     */
    override fun accept(oldTarget: FocusableTarget?, newTarget: FocusableTarget?) {
        oldTarget?.let { target ->
            target.getNode()?.let { node ->
                node.cache?.let { cache ->
                    if (AutofillChecks.isEditable(cache)) {
                        autofillManager.notifyViewExited(view, node.nodeId)
                    }
                }
            }
        }
        newTarget?.let { target ->
            target.getNode()?.let { node ->
                node.cache?.let { cache ->
                    if (AutofillChecks.isEditable(cache)) {
                        val nodeId = node.nodeId
                        eventHandler.listeners.addListener(nodeId) { left, top, right, bottom ->
                            autofillManager.notifyViewBoundsChanged(view, nodeId, Rect(left, top, right, bottom))
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before node.cache is replaced, because node.cache is treated as the previous state.
     * Text, toggle and value each follow the same pattern: appearing reports visible, disappearing
     * reports hidden, and a change with both sides present may autofill the new value.
     */
    override fun onResult(node: AutofillNode, next: NodeCache?) {
        val previousCache = node.cache
        val nodeId = node.nodeId

        val previousText = (previousCache?.let { PropertyLookup.get(it, SemanticsKeys.textKey) }
                as AnnotatedText?)?.text()
        val currentText = (next?.let { PropertyLookup.get(it, SemanticsKeys.textKey) }
                as AnnotatedText?)?.text()
        // Compares by reference, so equal text held in two distinct String objects also enters the
        // when. For example, previous null and current "a" reports visible true.
        if (previousText !== currentText) {
            when {
                previousText == null ->
                    autofillManager.notifyViewVisibilityChanged(view, nodeId, true)
                currentText == null ->
                    autofillManager.notifyViewVisibilityChanged(view, nodeId, false)
                // The role is read from the previous cache, and only a TEXT role autofills the new
                // text.
                previousCache?.let { PropertyLookup.get(it, SemanticsKeys.roleKey) } ==
                        AutofillFieldType.TEXT ->
                    autofillManager.autofill(
                        view, nodeId,
                        AutofillValueConverter.textValue(currentText)
                    )
            }
        }

        val nextToggle = next?.let { PropertyLookup.get(it, SemanticsKeys.toggleKey) } as ToggleState?
        val prevToggle = previousCache?.let { PropertyLookup.get(it, SemanticsKeys.toggleKey) } as ToggleState?
        if (nextToggle != prevToggle) {
            when {
                nextToggle == null ->
                    autofillManager.notifyViewVisibilityChanged(view, nodeId, false)
                prevToggle == null ->
                    autofillManager.notifyViewVisibilityChanged(view, nodeId, true)
                previousCache?.let { PropertyLookup.get(it, SemanticsKeys.roleKey) } ==
                        AutofillFieldType.TOGGLE -> {
                    // Only On and Off map to a boolean; any other state gives null, and nothing is
                    // sent.
                    val boolVal = when (nextToggle) {
                        ToggleState.On -> true
                        ToggleState.Off -> false
                        else -> null
                    }
                    boolVal?.let {
                        autofillManager.autofill(
                            view, nodeId,
                            AutofillValueConverter.toggleValue(it)
                        )
                    }
                }
            }
        }

        val nextValue = next?.let { PropertyLookup.get(it, SemanticsKeys.valueKey) } as AutofillValueBase?
        val prevValue = previousCache?.let { PropertyLookup.get(it, SemanticsKeys.valueKey) } as AutofillValueBase?
        if (nextValue != prevValue) {
            // Unlike text and toggle, a changed value with both sides present is sent whatever the
            // role. The cast throws ClassCastException if nextValue is not an
            // AutofillValueWrapper.
            when {
                nextValue == null ->
                    autofillManager.notifyViewVisibilityChanged(view, nodeId, false)
                prevValue == null ->
                    autofillManager.notifyViewVisibilityChanged(view, nodeId, true)
                else ->
                    autofillManager.autofill(
                        view, nodeId,
                        (nextValue as AutofillValueWrapper).value
                    )
            }
        }

        // Only a change in visible-target status updates pendingIds, and no notification is sent
        // from here.
        val nextVisible = next != null && AutofillChecks.isVisibleTarget(next)
        val prevVisible = previousCache != null && AutofillChecks.isVisibleTarget(previousCache)

        if (nextVisible != prevVisible) {
            if (nextVisible) {
                pendingIds.add(nodeId)
            } else {
                pendingIds.remove(nodeId)
            }
        }
    }

    /**
     * Reports the node hidden only if its id was pending, so repeated calls notify once.
     */
    fun dismissNode(node: AutofillNode) {
        if (pendingIds.remove(node.nodeId)) {
            autofillManager.notifyViewVisibilityChanged(view, node.nodeId, false)
        }
    }

    /**
     * For example, a call with ids {4} pending sets the flag. Once 4 is removed, the next call
     * commits and clears the flag. Calls made while nothing was ever pending do nothing.
     */
    fun commitIfReady() {
        if (pendingIds.isEmpty() && commitPending) {
            autofillManager.commit()
            commitPending = false
        }
        if (pendingIds.isNotEmpty()) {
            commitPending = true
        }
    }

    /**
     * Behaves like dismissNode: it removes the id and reports it hidden only when it was pending.
     */
    fun clearNode(node: AutofillNode) {
        if (pendingIds.remove(node.nodeId)) {
            autofillManager.notifyViewVisibilityChanged(view, node.nodeId, false)
        }
    }

    /**
     * Ignores a null or non-visible cache. Unlike the removal methods, it notifies even when the
     * id is already pending.
     */
    fun markNode(node: AutofillNode) {
        node.cache?.let { cache ->
            if (AutofillChecks.isVisibleTarget(cache)) {
                pendingIds.add(node.nodeId)
                autofillManager.notifyViewVisibilityChanged(view, node.nodeId, true)
            }
        }
    }

    /**
     * Removes oldId first, so an id change is reported as hidden under the old id before the node
     * is re-marked under its own id. For example, with 3 pending and node id 7 visible, it sends
     * hidden for 3, then visible for 7.
     */
    fun replaceNode(node: AutofillNode, oldId: Int) {
        if (pendingIds.remove(oldId)) {
            autofillManager.notifyViewVisibilityChanged(view, oldId, false)
        }
        node.cache?.let { cache ->
            if (AutofillChecks.isVisibleTarget(cache)) {
                pendingIds.add(node.nodeId)
                autofillManager.notifyViewVisibilityChanged(view, node.nodeId, true)
            }
        }
    }

    /**
     * For each entry, finds the node by key and invokes whichever of its set-text and set-value
     * actions exist. Ids with no node or no cache are skipped, and the actions' boolean results
     * are ignored.
     */
    fun onAutofillValues(values: SparseArray<AutofillValue>) {
        for (i in 0 until values.size()) {
            val nodeId = values.keyAt(i)
            val value = values.get(nodeId)
            registry.nodeFor(nodeId)?.cache?.let { cache ->
                (PropertyLookup.get(cache, ActionKeys.setTextAction) as AccessibilityAction?)
                    ?.let { action ->
                        val lambda = action.action
                                as Function1<AnnotatedText, Boolean>?
                        lambda?.invoke(
                            AnnotatedText(AutofillValueConverter.asText(value).toString())
                        )
                    }
                (PropertyLookup.get(cache, ActionKeys.setValueAction) as AccessibilityAction?)
                    ?.let { action ->
                        val lambda = action.action
                                as Function1<AutofillValueWrapper, Boolean>?
                        lambda?.invoke(AutofillValueWrapper(value))
                    }
            }
        }
    }

    /**
     * Walks the tree depth-first with an explicit stack, pairing each node with the structure its
     * children attach to. Container children get a new child structure, while other children reuse
     * their parent's, which flattens non-container nodes into the nearest container. Deleted,
     * invisible or disabled children are skipped together with their subtrees.
     */
    fun populateStructure(structure: ViewStructure) {
        val converter = AutofillValueConverter
        val rootNode = registry.root()
        // The root is written into the given structure before the walk starts.
        AutofillStructureBuilder.populate(structure, rootNode, autofillId, hintPrefix, eventHandler)

        // Stack of (node, structure) pairs; the structure is pushed last and popped first.
        val deque = MultiValueUtils.createQueue(rootNode, structure)
        while (deque.isNotEmpty()) {
            // Pops in reverse of push order: the structure first, then its node.
            val parentStructure = deque.removeAt(deque.size - 1) as ViewStructure
            val parentNode = deque.removeAt(deque.size - 1) as AutofillNode

            val children = parentNode.children
            for (i in 0 until children.size) {
                val child = children[i]
                if (child.isDeleted || !child.isVisible || !child.isEnabled) continue

                val childCache = child.cache
                if (childCache != null && AutofillChecks.isContainer(childCache)) {
                    val childStructure = converter.attachChild(
                        parentStructure,
                        converter.createChild(parentStructure, 1)
                    )
                    // The child structure is populated before it is pushed, so it is filled before
                    // any of the child's own children are visited.
                    AutofillStructureBuilder.populate(
                        childStructure, child, autofillId, hintPrefix, eventHandler
                    )
                    deque.add(child)
                    deque.add(childStructure)
                } else {
                    deque.add(child)
                    deque.add(parentStructure)
                }
            }
        }
    }

    /**
     * Each bounds callback for this node overwrites the shared visibleRect and reports the node as
     * entered with it. Listeners for different nodes therefore share one Rect.
     */
    fun trackVisibleRect(node: AutofillNode) {
        eventHandler.listeners.addListener(node.nodeId) { left, top, right, bottom ->
            visibleRect.set(left, top, right, bottom)
            autofillManager.notifyViewEntered(view, node.nodeId, visibleRect)
        }
    }
}

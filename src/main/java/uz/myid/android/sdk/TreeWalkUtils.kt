package uz.myid.android.sdk

/**
 * result is filled and returned for chaining; stack is scratch space and is empty again when the
 * walk ends.
 */
internal fun flatten(
    element: Modifier3,
    result: NodeChainStack<Modifier3.Leaf>,
    stack: NodeChainStack<Modifier3>
): NodeChainStack<Modifier3.Leaf> {
    return flattenInto(element, result, stack)
}

internal fun emit(
    enterFlags: StateHolder3,
    scopeFlags: Modifier3.Node
) {
    emitCommand(enterFlags, scopeFlags)
}

// 2 for equal elements, 1 for elements of the same type, 0 otherwise.
internal fun compareTypes(start: Modifier3.Leaf, end: Modifier3.Leaf): Int {
    return when {
            start == end -> 2
            ObjectUtils.isSameClass(start, end) -> 1
            else -> 0
        }
}

// Walks the modifier tree depth-first and collects every leaf into result.
private fun flattenInto(
    element: Modifier3,
    result: NodeChainStack<Modifier3.Leaf>,
    stack: NodeChainStack<Modifier3>
): NodeChainStack<Modifier3.Leaf> = result.also {
    stack.push(element)

    // Created on first use and reused for the rest of the walk.
    var visitor: ((Modifier3.Leaf) -> Boolean)? = null

    while (stack.size() != 0) {
        // Pops from the end, so the stack is LIFO. Pushing next before top makes top come off
        // first, which keeps leaves in left-to-right order.
        when (val last = stack.removeAt(stack.size() - 1)) {
            is NextModifier -> {
                stack.push(last.next)
                stack.push(last.top)
            }
            is Modifier3.Leaf -> {
                result.push(last)
            }
            else -> {
                if (visitor == null) {
                    visitor = { nextLeaf: Modifier3.Leaf ->
                        result.push(nextLeaf)
                        true
                    }
                }
                // Any other element reports its leaves through the visitor, which returns true for
                // every leaf.
                last.all(visitor)
            }
        }
    }
}

private fun emitCommand(
    stateHolder: StateHolder3,
    scopeFlags: Modifier3.Node
) {
    stateHolder.setState(scopeFlags)
}

package uz.myid.android.sdk

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Shared pointer event instance, used as a default.
 */
val EmptyPointerInput: jpj = jpj(rl4.o())

/**
 * Creates the node that runs [handler] as a suspendable pointer input scope.
 */
fun pointerInputModifier(handler: PointerInputEventHandler): uko {
	// Builds the node with all three key slots null. The extensions below fill key1, and key2 when
	// given, in order and always leave the third slot null.
	return vko(null, null, null, handler)
}

/**
 * Pointer input modifier keyed by a single value.
 */
fun t6f.pointerInputWithHandler(
	key1: Any?,
	handler: PointerInputEventHandler
): t6f = this.then(rko(key1, null, null, handler))

/**
 * Pointer input modifier keyed by two values.
 */
fun t6f.pointerInputWithHandler(
	key1: Any?,
	key2: Any?,
	handler: PointerInputEventHandler
): t6f = this.then(rko(key1, key2, null, handler))

/**
 * Pointer input modifier keyed by a single value, taking a suspend block.
 */
fun t6f.pointerInputWithSuspend(
	key1: Any?,
	block: suspend jqj.() -> Unit
): t6f = this.then(rko(key1, null, null, PointerInputEventHandler(block)))

/*
 * A pointer input handler that returns Unit at once without awaiting any event. All callers share
 * it through one static instance.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyPointerInputHandler implements PointerInputEventHandler {
    public static final EmptyPointerInputHandler INSTANCE = new EmptyPointerInputHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(ComposeViewHost composeViewHost, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

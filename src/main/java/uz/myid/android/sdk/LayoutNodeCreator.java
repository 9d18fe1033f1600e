/*
 * A stateless no-argument function object, shared through INSTANCE, that returns a new board1
 * built with the arguments true, 0, 2 and null on every call.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LayoutNodeCreator extends Lambda implements Function0 {
    public static final LayoutNodeCreator INSTANCE = new LayoutNodeCreator();

    public LayoutNodeCreator() {
        super(0);
    }

    @Override
    public final board1 invoke() {
        return new board1(true, 0, 2, null);
    }
}

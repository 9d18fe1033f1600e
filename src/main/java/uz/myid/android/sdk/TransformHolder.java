/*
 * A modifier node that holds a replaceable Function1 and, as a ResultSource, resolves to the
 * shared FilterDispatcher instance whatever the transform is.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class TransformHolder extends Modifier3.Node implements ResultSource {

    public Function1 transform;

    public TransformHolder(Function1 transform) {
        this.transform = transform;
    }

    public final Function1 getTransform() {
        return this.transform;
    }

    @Override
    public Object resolve() {
        return FilterDispatcher.INSTANCE;
    }
}

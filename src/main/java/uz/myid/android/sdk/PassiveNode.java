/*
 * Node that is always enabled, never clipped and ignores attach. On each draw it writes the
 * delegate's current value under PropertyKeys.VALUE.
 */
package uz.myid.android.sdk;

public final class PassiveNode implements NodeBehavior {
    public final ValueProvider delegate;

    public PassiveNode(ValueProvider valueProvider) {
        this.delegate = valueProvider;
    }

    @Override
    public void onAttach(AttachScope scope) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isClipped() {
        return false;
    }

    @Override
    public void onDraw(RequestContext requestContext, PropertySink sink) {
        // The value is read from the provider on every call, so a change there shows up at the
        // next draw.
        sink.put(PropertyKeys.VALUE, this.delegate.getValue());
    }
}

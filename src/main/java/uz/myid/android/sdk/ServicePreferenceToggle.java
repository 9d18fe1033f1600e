/*
 * Adds or removes the registered service's name in an Editor according to a boolean flag.
 */
package uz.myid.android.sdk;

public final class ServicePreferenceToggle {
    public final Editor preferences;
    public final ValueHolder serviceLazy;

    public ServicePreferenceToggle(Editor editor) {
        this.preferences = editor;
        // Resolved lazily: ServiceLookup runs on the first getService call, not at construction.
        this.serviceLazy = LazyHelper.lazy(ServiceLookup.INSTANCE);
    }

    public final ServiceDescriptor getService() {
        return (ServiceDescriptor) this.serviceLazy.getValue();
    }

    public void setEnabled(boolean z) {
        if (z) {
            this.preferences.add(getService().getName());
        } else {
            this.preferences.remove(getService().getName());
        }
    }
}

/*
 * Database wrapper that holds its delegate and a settings object, copies the ready and attached
 * flags from settings at construction, and for two LiveData queries returns a fixed value when
 * OperationSupport reports the operation unsupported, otherwise forwarding to the delegate.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

public class SettingsAwareWrapper extends DelegatingDatabase {
    public final DatabaseHandle implementation;
    public final SettingsConfig settings;
    public boolean ready = false;
    public boolean attached = false;

    public SettingsAwareWrapper(DatabaseHandle implementation, SettingsConfig settings) {
        super(implementation);
        this.implementation = implementation;
        this.settings = settings;
        // Its return value is ignored; the call only runs before the flags are read.
        settings.getProcessor(null);
        // The flags are snapshots: later changes in settings reach them only through the setters.
        setReady(settings.isReady());
        setAttached(settings.isAttached());
    }

    @Override
    public DatabaseHandle getImplementation() {
        return this.implementation;
    }

    @Override
    public LiveData getZoomRatio() {
        // If operation 6 is unsupported, callers get a LiveData fixed at 0 instead of the
        // delegate's zoom ratio.
        if (!OperationSupport.isSupported(null, 6)) {
            return new StateLiveData(0);
        }
        return this.implementation.getZoomRatio();
    }

    @Override
    public LiveData getBackgroundColor() {
        if (!OperationSupport.isSupported(null, 0)) {
            // The fallback LiveData is created anew on each call, so callers never share one
            // instance.
            return new StateLiveData(Rect2.of(1.0f, 1.0f, 1.0f, 0.0f));
        }
        return this.implementation.getBackgroundColor();
    }

    public SettingsConfig getSettings() {
        return this.settings;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}

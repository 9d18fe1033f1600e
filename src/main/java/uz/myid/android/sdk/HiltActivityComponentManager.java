/*
 * Lazily builds one component per instance for the wrapped activity, taking a builder from an
 * entry point on a retained component manager and handing it the activity. getComponent publishes
 * the result through a volatile field with double-checked locking, so concurrent first calls build
 * it only once and later calls skip the lock.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

public class HiltActivityComponentManager implements ComponentProvider {
    public final Activity activity;
    public final ComponentProvider componentManager;
    public volatile Object component;
    public final Object lock;

    public Object createComponent() {
        // Building is refused unless the application implements ComponentProvider; the exception
        // message then points at the manifest when the application is the plain Application class.
        if (this.activity.getApplication() instanceof ComponentProvider) {
            return ((ComponentBuilderEntryPoint) EntryPointAccessor.get(this.componentManager, ComponentBuilderEntryPoint.class)).getBuilder().withActivity(this.activity).build();
        }
        throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. " + (Application.class.equals(this.activity.getApplication().getClass()) ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" : "Found: " + String.valueOf(this.activity.getApplication().getClass())));
    }

    public final RetainedComponent getRetainedComponent() {
        return ((RetainedComponentManager) this.componentManager).retainedComponent();
    }

    @Override // uz.myid.android.sdk.ComponentProvider
    public Object getComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // If createComponent throws, the field stays null and the next call tries to
                    // build again.
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public interface ComponentBuilderEntryPoint {
        SdkBuilder getBuilder();
    }

    public HiltActivityComponentManager(Activity activity) {
        this.lock = new Object();
        this.activity = activity;
        // The cast requires the activity to be a ComponentActivity; any other activity makes
        // construction throw ClassCastException.
        this.componentManager = new RetainedComponentManager((ComponentActivity) activity);
    }
}

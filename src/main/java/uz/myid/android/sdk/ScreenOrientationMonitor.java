/*
 * Instrumentation module that, once installed, registers OrientationCallbacks on the application
 * context, using a logger built from the telemetry logs bridge and scoped by a name ending in this
 * module's name. The callbacks are kept in a field so uninstall can unregister them; calling
 * uninstall before install does nothing.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ScreenOrientationMonitor implements InstrumentationModule {

    public OrientationCallbacks orientationCallback;

    public final String name = "screen_orientation";

    @Override // uz.myid.android.sdk.InstrumentationModule
    public void install(InstallContext installContext) {
        CrashReporter crashReporterBuild = installContext.getTelemetry().getLogsBridge().loggerBuilder("io.opentelemetry." + getName()).build();
        Context applicationContext = installContext.getApplication().getApplicationContext();
        OrientationCallbacks callbacks = new OrientationCallbacks(applicationContext, crashReporterBuild);
        applicationContext.registerComponentCallbacks(callbacks);
        // Only the latest callbacks are kept, so each install should be paired with one uninstall.
        this.orientationCallback = callbacks;
    }

    @Override // uz.myid.android.sdk.InstrumentationModule
    public void uninstall(InstallContext installContext) {
        OrientationCallbacks callbacks = this.orientationCallback;
        if (callbacks != null) {
            installContext.getApplication().getApplicationContext().unregisterComponentCallbacks(callbacks);
        }
    }

    @Override // uz.myid.android.sdk.InstrumentationModule
    public String getName() {
        return this.name;
    }
}

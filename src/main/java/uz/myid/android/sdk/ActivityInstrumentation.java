/*
 * Sets up and tears down activity lifecycle tracing for an Android Application. install starts an
 * app-start span on the tracker held by helper, using the "io.opentelemetry.lifecycle" tracer and
 * the agent's startup timer. Then, if an Application exists, it registers two callback sets and
 * stores each one so uninstall can unregister it and clear the field. The second set wraps an
 * ActivityTracingHelper built from the mapped tracer, the local data for the agent's service
 * context, the same tracker and the clock.
 */
package uz.myid.android.sdk;

import android.app.Application;
import android.os.Build;

import kotlin.jvm.functions.Function1;

public final class ActivityInstrumentation implements AgentInstrumentation {
    /**
     * getHelper casts this holder's value to RumAppStartTracker, and HelperFactory supplies that
     * value by building a new tracker.
     */
    public final ValueHolder helper = LazyValues.lazy(HelperFactory.INSTANCE);
    public final String instrumentationName = "activity";
    /**
     * Null until install registers with an Application; uninstall unregisters each field and sets
     * it to null, so a repeated uninstall does nothing.
     */
    public Application.ActivityLifecycleCallbacks activityCallbacks;
    public Application.ActivityLifecycleCallbacks metricsCallbacks;

    @Override
    public String getName() {
        return this.instrumentationName;
    }

    @Override
    public void uninstall(InstallationContext agent) {
        // Without an Application, nothing is unregistered and both fields keep their values.
        Application application = agent.getApplication();
        if (application != null) {
            Application.ActivityLifecycleCallbacks aLCallback = this.activityCallbacks;
            if (aLCallback != null) {
                application.unregisterActivityLifecycleCallbacks(aLCallback);
                this.activityCallbacks = null;
            }
            Application.ActivityLifecycleCallbacks aLCallback2 = this.metricsCallbacks;

            if (aLCallback2 != null) {
                application.unregisterActivityLifecycleCallbacks(aLCallback2);
                this.metricsCallbacks = null;
            }
        }
    }

    public Clock clock = DefaultClock.INSTANCE;

    /**
     * Applied to the lifecycle tracer before the tracing helper receives it; the default returns
     * its argument unchanged.
     */
    public Function1 spanNameMapper = IdentityMapper.INSTANCE;

    @Override
    public void install(InstallationContext agent) {
        getHelper().startAppStartSpan(agent.getTracerProvider().get("io.opentelemetry.lifecycle"), agent.getStartupTimer());
        Application application = agent.getApplication();
        if (application != null) {
            Application.ActivityLifecycleCallbacks activityCallbacks = getHelper().createLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(activityCallbacks);
            this.activityCallbacks = activityCallbacks;
            ActivityCallbacksBase metricsCallbacks = createLifecycleCallbacks(agent);
            application.registerActivityLifecycleCallbacks(metricsCallbacks);
            this.metricsCallbacks = metricsCallbacks;
        }
    }

    public final RumAppStartTracker getHelper() {
        return (RumAppStartTracker) this.helper.getValue();
    }

    public final ActivityCallbacksBase createLifecycleCallbacks(InstallationContext agent) {
        SdkLocalData fragmentTracker = SdkContainer.registry.forContext(agent.getServiceContext()).getLocalData();

        ItemFinder tracer = agent.getTracerProvider().get("io.opentelemetry.lifecycle");
        ItemFinder mappedTracer = (ItemFinder) this.spanNameMapper.invoke(tracer);
        ActivityTracingHelper tracingHelper = new ActivityTracingHelper(mappedTracer, fragmentTracker, getHelper(), this.clock);

        // API 29 added pre/post activity lifecycle callbacks
        if (Build.VERSION.SDK_INT < 29) {
            return new PreQActivityCallbacks(tracingHelper);
        }
        return new QActivityCallbacks(tracingHelper);
    }
}

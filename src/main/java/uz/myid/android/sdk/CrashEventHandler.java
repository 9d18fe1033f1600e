/*
 * A plugin named "crash" that collects breadcrumbs. install first adds one built from the app
 * context, then passes the list to a new CrashReporter installed on the host, which must be a
 * CrashHost.
 */
package uz.myid.android.sdk;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class CrashEventHandler implements SdkPlugin
{
    public final String name = "crash";
    public final List breadcrumbs = new ArrayList();

    public final void addBreadcrumb(@NotNull Breadcrumb breadcrumb)
    {
        breadcrumbs.add(breadcrumb);
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void install(@NotNull PluginContext context)
    {
        addBreadcrumb(BatteryStatsReceiver.REGISTRAR.create(context.getAppContext()));
        new CrashReporter(breadcrumbs).installHandler((CrashHost) context.getHost());
    }
}

/*
 * When invoked, calls WidgetUpdateWorker.Companion.enqueueAll with the Context captured at
 * construction, so each trigger schedules the update work again.
 */
package uz.myid.android.sdk;

import android.content.Context;

import uz.click.evo.widgets.WidgetUpdateWorker;

public final class WidgetRefreshAction implements ActionCallback2 {
    public final Context context;

    public WidgetRefreshAction(Context context) {
        this.context = context;
    }

    @Override
    public void invoke() {
        WidgetUpdateWorker.Companion.enqueueAll(this.context);
    }
}

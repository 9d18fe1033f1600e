/*
 * Draws a home-screen widget with four quick-action buttons, a launch button and a settings
 * button. Action rows come from `AppDB` on each system update, or when a broadcast carries the
 * `MANUAL_UPDATE` action, which redraws every placed instance. `updateWidget` rebuilds the whole
 * `RemoteViews` per widget id. It maps each action type with a non-empty USSD string to a `tel:`
 * call intent on its button and greys out buttons without one.
 */
package air.com.ssdsoftwaresolutions.clickuz.widget;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class ClickWidget extends AppWidgetProvider {
	public static final String MANUAL_UPDATE = "manual_update";

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
	        int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		// `AppDB` must be initialised before querying; the action list is read once and shared by
		// all widget ids.
		AppDB.init(context);

		ArrayList<WidgetActionItem> data = AppDB.getWidgetActions();
		for (int i : appWidgetIds) {
			updateWidget(context, appWidgetManager, data, i);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass turns the standard widget broadcasts into the `onUpdate`/`onDeleted`
		// callbacks. An intent with no action throws here because `equals` is called on
		// `getAction()`.
		super.onReceive(context, intent);
		ComponentName widgetComponent = new ComponentName(context,
		        ClickWidget.class);
		if (intent.getAction().equals(MANUAL_UPDATE)) {
			AppDB.init(context);
			ArrayList<WidgetActionItem> data = AppDB.getWidgetActions();

			// The manual broadcast carries no widget ids, so all instances of this provider are
			// looked up.
			int[] widgetAppIDs = AppWidgetManager.getInstance(context)
			        .getAppWidgetIds(widgetComponent);
			for (int id : widgetAppIDs) {
				updateWidget(context, AppWidgetManager.getInstance(context),
				        data, id);
			}
			return;
		}
	}

	static void updateWidget(Context context, AppWidgetManager appWidgetManager,
	        ArrayList<WidgetActionItem> data, int widgetID) {
		RemoteViews widgetView = new RemoteViews(context.getPackageName(),
		        R.layout.widget_layout);

		Intent c_intent = null;
		Intent h_intent = null;
		Intent int_intent = null;
		Intent tv_intent = null;

		// Rows with an empty or null USSD string are skipped, and types outside `1`–`4` are
		// ignored. A later row of the same type replaces an earlier one. Type 4 goes to the third
		// button and type 3 to the fourth.
		for (int i = 0; i < data.size(); i++) {
			WidgetActionItem obj = data.get(i);
			if (obj.getUssd().length() > 0) {
				switch (obj.getType()) {
					case 1:
						c_intent = new Intent(Intent.ACTION_CALL);
						c_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						c_intent.setData(Uri
						        .parse("tel:" + Uri.encode(obj.getUssd())));
						break;
					case 2:
						h_intent = new Intent(Intent.ACTION_CALL);
						h_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						h_intent.setData(Uri
						        .parse("tel:" + Uri.encode(obj.getUssd())));
						break;
					case 3:
						tv_intent = new Intent(Intent.ACTION_CALL);
						tv_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						tv_intent.setData(Uri.parse("tel:"
						        + Uri.encode(obj.getUssd())));
						break;
					case 4:
						int_intent = new Intent(Intent.ACTION_CALL);
						int_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						int_intent.setData(Uri.parse("tel:"
						        + Uri.encode(obj.getUssd())));
						break;
				}
			}
		}
		// A fresh `RemoteViews` is built each time, so a button without an intent gets only the
		// disabled images and no click handler.
		if (c_intent != null) {
			// All four call buttons use request code `1`. They stay separate `PendingIntent`s
			// because their `tel:` data differs, and `FLAG_CANCEL_CURRENT` replaces any earlier
			// matching one.
			widgetView.setOnClickPendingIntent(
			        R.id.act1BTN,
			        PendingIntent.getActivity(context, 1, c_intent,
			                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			widgetView.setImageViewResource(R.id.act1BTN,
			        R.drawable.widget_cellphone_action);
			widgetView.setInt(R.id.act1BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_active);
		} else {
			widgetView.setImageViewResource(R.id.act1BTN,
			        R.drawable.widget_cellphone_action_disable);
			widgetView.setInt(R.id.act1BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_disactive);
		}
		if (h_intent != null) {
			widgetView.setOnClickPendingIntent(
			        R.id.act2BTN,
			        PendingIntent.getActivity(context, 1, h_intent,
			                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			widgetView.setImageViewResource(R.id.act2BTN,
			        R.drawable.widget_homephone_action);
			widgetView.setInt(R.id.act2BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_active);
		} else {
			widgetView.setImageViewResource(R.id.act2BTN,
			        R.drawable.widget_homephone_action_disable);
			widgetView.setInt(R.id.act2BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_disactive);
		}
		if (int_intent != null) {
			widgetView.setOnClickPendingIntent(
			        R.id.act3BTN,
			        PendingIntent.getActivity(context, 1, int_intent,
			                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			widgetView.setImageViewResource(R.id.act3BTN,
			        R.drawable.widget_internet_action);
			widgetView.setInt(R.id.act3BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_active);
		} else {
			widgetView.setImageViewResource(R.id.act3BTN,
			        R.drawable.widget_internet_action_disable);
			widgetView.setInt(R.id.act3BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_disactive);
		}
		if (tv_intent != null) {
			widgetView.setOnClickPendingIntent(
			        R.id.act4BTN,
			        PendingIntent.getActivity(context, 1, tv_intent,
			                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			widgetView.setImageViewResource(R.id.act4BTN,
			        R.drawable.widget_tv_action);
			widgetView.setInt(R.id.act4BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_active);
		} else {
			widgetView.setImageViewResource(R.id.act4BTN,
			        R.drawable.widget_tv_action_disable);
			widgetView.setInt(R.id.act4BTN, "setBackgroundResource",
			        R.drawable.widget_action_bg_disactive);
		}

		Intent lauch_intent = context.getPackageManager()
		        .getLaunchIntentForPackage("air.com.ssdsoftwaresolutions.clickuz");

		widgetView.setOnClickPendingIntent(
		        R.id.act0BTN,
		        PendingIntent.getActivity(context, 0, lauch_intent,
		                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

		Intent settings_intent = new Intent(context, WidgetSettngsActivity.class);
		settings_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
		settings_intent.putExtra("manual_call", true);
		settings_intent.setData(Uri.withAppendedPath(
		        Uri.parse("abc://widget/id/"), String.valueOf(widgetID)));

		widgetView.setOnClickPendingIntent(
		        R.id.act5BTN,
		        PendingIntent.getActivity(context, 0, settings_intent,
		                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

		// Replaces the whole view for this one widget id.
		appWidgetManager.updateAppWidget(widgetID, widgetView);
	}
}

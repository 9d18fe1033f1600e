/*
 * A singleton whose one method passes a package name, a layout id and a third id straight to the
 * RemoteViews constructor.
 */
package uz.myid.android.sdk;

import android.widget.RemoteViews;

public final class RemoteViewsFactory {
  public static final RemoteViewsFactory INSTANCE = new RemoteViewsFactory();

  public final RemoteViews createRemoteViews(
      String packageName, int layoutId, int buttonLayoutId) {
    return new RemoteViews(packageName, layoutId, buttonLayoutId);
  }
}

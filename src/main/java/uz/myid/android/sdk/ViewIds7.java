/*
 * Keeps the resource ids of eleven views in static fields, read from R once when the class
 * initialises. The fields are mutable, so reassigning one changes the id every reader sees.
 */
package uz.myid.android.sdk;

public abstract class ViewIds7 {
    public static int viewId0 = R.id.btnBackClick;
    public static int viewId1 = R.id.main;
    public static int viewId2 = R.id.networkFailLayout;
    public static int viewId3 = R.id.pager;
    public static int viewId4 = R.id.passwordLayout;
    public static int viewId5 = R.id.pb;
    public static int viewId6 = R.id.positiveQuizBtn;
    public static int viewId7 = R.id.recyclerView;
    public static int viewId8 = R.id.root;
    public static int viewId9 = R.id.status;
    public static int viewId10 = R.id.webView;
}

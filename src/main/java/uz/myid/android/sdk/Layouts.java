package uz.myid.android.sdk;

/**
 * Generated R layout ids read by the schedule list and the screen view binding.
 */
public abstract class Layouts {
    public static int scheduleHeader = R.layout.header_item;
    public static int screenView = R.layout.screen_view;
}

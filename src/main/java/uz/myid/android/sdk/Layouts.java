package uz.myid.android.sdk;

/**
 * Generated R layout ids read by the schedule list.
 */
public abstract class Layouts {
    public static int scheduleHeader = R.layout.header_item;
}

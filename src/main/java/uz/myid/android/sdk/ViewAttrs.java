/*
 * Static Android attribute-id arrays, one with name, id and tag and one without id, plus mutable
 * int mode and offset fields.
 */
package uz.myid.android.sdk;

public abstract class ViewAttrs {

    public static int[] fullAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};

    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeDefault = 1;

    public static int offset = 0;
    public static int initialValue = 0;
}

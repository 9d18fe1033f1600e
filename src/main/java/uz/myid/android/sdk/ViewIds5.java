/*
 * Holds twelve public static int fields whose values are consecutive, each one greater than the
 * last. The fields are not final, so any code can reassign them.
 */
package uz.myid.android.sdk;

public abstract class ViewIds5 {
    public static int firstViewId = 2131364361;
    public static int secondViewId = 2131364362;
    public static int thirdViewId = 2131364363;
    public static int fourthViewId = 2131364364;
    public static int fifthViewId = 2131364365;
    public static int sixthViewId = 2131364366;
    public static int seventhViewId = 2131364367;
    public static int eighthViewId = 2131364368;
    public static int ninthViewId = 2131364369;
    public static int tenthViewId = 2131364370;
    public static int eleventhViewId = 2131364371;
    public static int twelfthViewId = 2131364372;
}

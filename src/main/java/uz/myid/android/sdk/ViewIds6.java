/*
 * Holds eight mutable static int id values, idSlot1 to idSlot8, with no other members or behavior.
 */
package uz.myid.android.sdk;

public abstract class ViewIds6 {
    public static int idSlot1 = 2131363213;
    public static int idSlot2 = 2131363271;
    public static int idSlot3 = 2131363272;
    public static int idSlot4 = 2131363361;
    public static int idSlot5 = 2131363362;
    public static int idSlot6 = 2131363363;
    public static int idSlot7 = 2131363368;
    public static int idSlot8 = 2131363369;
}

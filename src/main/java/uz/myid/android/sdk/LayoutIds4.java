/*
 * Table of integer layout identifiers kept in public static fields that are not final. Readers
 * therefore see the value at access time, and any code can reassign one. The class is abstract and
 * has only static fields, so it is used through the class name rather than through instances.
 */
package uz.myid.android.sdk;

public abstract class LayoutIds4 {
    /**
     * Declaration order does not follow value order: these first values are higher than those in
     * the run that starts below.
     */
    public static int layoutId7f0d0443 = 2131559491;
    public static int layoutId7f0d0444 = 2131559492;
    public static int layoutId7f0d0445 = 2131559493;
    public static int layoutId7f0d0448 = 2131559496;
    public static int layoutId7f0d0449 = 2131559497;
    public static int layoutId7f0d044f = 2131559503;
    public static int layoutId7f0d0450 = 2131559504;
    /**
     * From here the values rise by one per field up to 2131558845, except that 2131558837 has no
     * field.
     */
    public static int layoutId7f0d01b0 = 2131558832;
    public static int layoutId7f0d01b1 = 2131558833;
    public static int layoutId7f0d01b2 = 2131558834;
    public static int layoutId7f0d01b3 = 2131558835;
    public static int layoutId7f0d01b4 = 2131558836;
    public static int layoutId7f0d01b6 = 2131558838;
    public static int layoutId7f0d01b7 = 2131558839;
    public static int layoutId7f0d01b8 = 2131558840;
    public static int layoutId7f0d01b9 = 2131558841;
    public static int layoutId7f0d01ba = 2131558842;
    public static int layoutId7f0d01bb = 2131558843;
    public static int layoutId7f0d01bc = 2131558844;
    public static int layoutId7f0d01bd = 2131558845;
    public static int layoutId7f0d0428 = 2131559464;
    public static int layoutId7f0d0429 = 2131559465;
    public static int layoutId7f0d042a = 2131559466;
    public static int layoutId7f0d042c = 2131559468;
    public static int layoutId7f0d042d = 2131559469;
    public static int layoutId7f0d042e = 2131559470;
    public static int layoutId7f0d042f = 2131559471;
    public static int layoutId7f0d0439 = 2131559481;
    public static int layoutId7f0d043a = 2131559482;
    public static int layoutId7f0d043b = 2131559483;
    public static int layoutId7f0d043d = 2131559485;
    public static int layoutId7f0d043f = 2131559487;
    public static int layoutId7f0d0442 = 2131559490;
}

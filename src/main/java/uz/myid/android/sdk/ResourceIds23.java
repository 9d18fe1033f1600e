/*
 * Holds a table of static int resource ids in an upper and a lower series. The lower series is one
 * consecutive run of 26 values. The upper series starts right after it with six consecutive
 * values, then jumps to scattered ids. None of the fields is final, so any code can reassign them
 * at run time.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds23 {
    /**
     * Upper A is one past lower Z (2131361857), so the two series share one contiguous block
     * through upper F (2131361863).
     */
    public static int resourceIdUpperA = 2131361858;

    public static int resourceIdUpperB = 2131361859;

    public static int resourceIdUpperC = 2131361860;

    public static int resourceIdUpperD = 2131361861;

    public static int resourceIdUpperE = 2131361862;

    public static int resourceIdUpperF = 2131361863;

    /**
     * From upper G on the ids are no longer consecutive; only G and H are adjacent (2131361905,
     * 2131361906).
     */
    public static int resourceIdUpperG = 2131361905;

    public static int resourceIdUpperH = 2131361906;

    public static int resourceIdUpperI = 2131361924;

    public static int resourceIdUpperJ = 2131362190;

    public static int resourceIdUpperK = 2131362197;

    public static int resourceIdUpperL = 2131362512;

    public static int resourceIdUpperM = 2131362547;

    public static int resourceIdUpperN = 2131364312;

    /**
     * Lower A to Z run from 2131361832 to 2131361857, one apart in alphabetical order, so the
     * letter at offset k has id 2131361832 + k, e.g. lower D = 2131361832 + 3 = 2131361835.
     */
    public static int resourceIdLowerA = 2131361832;

    public static int resourceIdLowerB = 2131361833;

    public static int resourceIdLowerC = 2131361834;

    public static int resourceIdLowerD = 2131361835;

    public static int resourceIdLowerE = 2131361836;

    public static int resourceIdLowerF = 2131361837;

    public static int resourceIdLowerG = 2131361838;

    public static int resourceIdLowerH = 2131361839;

    public static int resourceIdLowerI = 2131361840;

    public static int resourceIdLowerJ = 2131361841;

    public static int resourceIdLowerK = 2131361842;

    public static int resourceIdLowerL = 2131361843;

    public static int resourceIdLowerM = 2131361844;

    public static int resourceIdLowerN = 2131361845;

    public static int resourceIdLowerO = 2131361846;

    public static int resourceIdLowerP = 2131361847;

    public static int resourceIdLowerQ = 2131361848;

    public static int resourceIdLowerR = 2131361849;

    public static int resourceIdLowerS = 2131361850;

    public static int resourceIdLowerT = 2131361851;

    public static int resourceIdLowerU = 2131361852;

    public static int resourceIdLowerV = 2131361853;

    public static int resourceIdLowerW = 2131361854;

    public static int resourceIdLowerX = 2131361855;

    public static int resourceIdLowerY = 2131361856;

    public static int resourceIdLowerZ = 2131361857;
}

/*
 * Table of view resource ids held as static ints, not final, for lookups by id.
 */
package uz.myid.android.sdk;

public abstract class ViewIds8 {
    /**
     * viewIdA to viewIdQ are consecutive values.
     */
    public static int viewIdA = 2131364343;
    public static int viewIdB = 2131364344;
    public static int viewIdC = 2131364345;
    public static int viewIdD = 2131364346;
    public static int viewIdE = 2131364347;
    public static int viewIdF = 2131364348;
    public static int viewIdG = 2131364349;
    public static int viewIdH = 2131364350;
    public static int viewIdI = 2131364351;
    public static int viewIdJ = 2131364352;
    public static int viewIdK = 2131364353;
    public static int viewIdL = 2131364354;
    public static int viewIdM = 2131364355;
    public static int viewIdN = 2131364356;
    public static int viewIdO = 2131364357;
    public static int viewIdP = 2131364358;
    public static int viewIdQ = 2131364359;
    /**
     * viewIdLowerA stands apart from the rest of the table.
     */
    public static int viewIdLowerA = 2131363299;
    /**
     * viewIdLowerB to viewIdLowerZ are consecutive, and the value after viewIdLowerZ is viewIdA.
     */
    public static int viewIdLowerB = 2131364318;
    public static int viewIdLowerC = 2131364319;
    public static int viewIdLowerD = 2131364320;
    public static int viewIdLowerE = 2131364321;
    public static int viewIdLowerF = 2131364322;
    public static int viewIdLowerG = 2131364323;
    public static int viewIdLowerH = 2131364324;
    public static int viewIdLowerI = 2131364325;
    public static int viewIdLowerJ = 2131364326;
    public static int viewIdLowerK = 2131364327;
    public static int viewIdLowerL = 2131364328;
    public static int viewIdLowerM = 2131364329;
    public static int viewIdLowerN = 2131364330;
    public static int viewIdLowerO = 2131364331;
    public static int viewIdLowerP = 2131364332;
    public static int viewIdLowerQ = 2131364333;
    public static int viewIdLowerR = 2131364334;
    public static int viewIdLowerS = 2131364335;
    public static int viewIdLowerT = 2131364336;
    public static int viewIdLowerU = 2131364337;
    public static int viewIdLowerV = 2131364338;
    public static int viewIdLowerW = 2131364339;
    public static int viewIdLowerX = 2131364340;
    public static int viewIdLowerY = 2131364341;
    public static int viewIdLowerZ = 2131364342;
}

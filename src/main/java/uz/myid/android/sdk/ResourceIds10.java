/*
 * Static table of Android resource ids: uppercase fields resIdA to resIdZ, then lowercase
 * resIdLowerA to resIdLowerZ, with resIdLowerA0 to resIdLowerR0 interleaved. Values are plain ints
 * set at class load. The fields are not final, so any code can reassign them, and every reader
 * then sees the new value.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds10 {

    /**
     * Uppercase ids rise in declaration order but with gaps, e.g. resIdC is 2131166067 and resIdD
     * is 2131166073, so never compute a neighbouring id by adding 1.
     */
    public static int resIdA = 2131166065;

    public static int resIdB = 2131166066;

    public static int resIdC = 2131166067;

    public static int resIdD = 2131166073;

    public static int resIdE = 2131166076;

    public static int resIdF = 2131166081;

    public static int resIdG = 2131166082;

    public static int resIdH = 2131166083;

    public static int resIdI = 2131166084;

    public static int resIdJ = 2131166085;

    public static int resIdK = 2131166086;

    public static int resIdL = 2131166087;

    public static int resIdM = 2131166088;

    public static int resIdN = 2131166089;

    public static int resIdO = 2131166090;

    public static int resIdP = 2131166095;

    public static int resIdQ = 2131166096;

    public static int resIdR = 2131166103;

    public static int resIdS = 2131166104;

    public static int resIdT = 2131166106;

    public static int resIdU = 2131166144;

    public static int resIdV = 2131166145;

    public static int resIdW = 2131166147;

    public static int resIdX = 2131166151;

    public static int resIdY = 2131166152;

    public static int resIdZ = 2131166153;
    /**
     * Each lowercase field from A to R has a 0-suffixed partner in a separate value range, e.g.
     * resIdLowerA 2131165293 against resIdLowerA0 2131166164, so the suffix marks no fixed offset.
     */
    public static int resIdLowerA = 2131165293;

    public static int resIdLowerA0 = 2131166164;
    public static int resIdLowerB = 2131165308;

    public static int resIdLowerB0 = 2131166165;
    public static int resIdLowerC = 2131165312;

    public static int resIdLowerC0 = 2131166166;
    public static int resIdLowerD = 2131165313;

    public static int resIdLowerD0 = 2131166167;
    public static int resIdLowerE = 2131165318;

    public static int resIdLowerE0 = 2131166168;
    public static int resIdLowerF = 2131165324;

    public static int resIdLowerF0 = 2131166169;
    public static int resIdLowerG = 2131165333;

    public static int resIdLowerG0 = 2131166190;
    public static int resIdLowerH = 2131165334;

    public static int resIdLowerH0 = 2131166192;
    public static int resIdLowerI = 2131165337;

    public static int resIdLowerI0 = 2131166210;
    public static int resIdLowerJ = 2131165339;

    public static int resIdLowerJ0 = 2131166221;
    public static int resIdLowerK = 2131165340;

    public static int resIdLowerK0 = 2131166252;
    public static int resIdLowerL = 2131165448;

    public static int resIdLowerL0 = 2131166255;
    public static int resIdLowerM = 2131165449;

    public static int resIdLowerM0 = 2131166268;
    public static int resIdLowerN = 2131165452;

    public static int resIdLowerN0 = 2131166274;
    public static int resIdLowerO = 2131165453;

    public static int resIdLowerO0 = 2131166281;
    public static int resIdLowerP = 2131165454;

    public static int resIdLowerP0 = 2131166282;
    public static int resIdLowerQ = 2131165457;

    public static int resIdLowerQ0 = 2131166283;
    public static int resIdLowerR = 2131165461;

    public static int resIdLowerR0 = 2131166284;
    /**
     * From resIdLowerS on there is no 0-suffixed partner; that series ends at resIdLowerR0.
     */
    public static int resIdLowerS = 2131165463;
    public static int resIdLowerT = 2131165514;
    public static int resIdLowerU = 2131165516;
    public static int resIdLowerV = 2131165518;
    public static int resIdLowerW = 2131165519;
    public static int resIdLowerX = 2131165725;
    public static int resIdLowerY = 2131165907;
    public static int resIdLowerZ = 2131165912;
}

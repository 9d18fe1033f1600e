package uz.myid.android.sdk;

public abstract class ResourceIds18 {
   /**
    * Each name spells its value in hexadecimal: 0x7f060163 is 0x7f060000 (2131099648) plus 0x163
    * (355), which is 2131100003. Name and value must change together. The fields are not final.
    */
   public static int res7f060163 = 2131100003;
   public static int res7f060166 = 2131100006;
   public static int res7f060172 = 2131100018;
   public static int res7f0604c2 = 2131100866;
   public static int res7f0604c3 = 2131100867;
   public static int res7f0604ca = 2131100874;
   public static int res7f0604d9 = 2131100889;
   public static int res7f0604da = 2131100890;
   public static int res7f0604e4 = 2131100900;
   public static int res7f0604ea = 2131100906;
   public static int res7f0604eb = 2131100907;
   public static int res7f0604ec = 2131100908;
   public static int res7f0604ee = 2131100910;
   public static int res7f0604f0 = 2131100912;
   public static int res7f0604f4 = 2131100916;
   public static int res7f0604f7 = 2131100919;
   public static int res7f0604f8 = 2131100920;
   public static int res7f0604f9 = 2131100921;
   public static int res7f0604fc = 2131100924;
   public static int res7f0604fe = 2131100926;
   public static int res7f0604ff = 2131100927;
   public static int res7f060500 = 2131100928;
   public static int res7f060501 = 2131100929;
   public static int res7f060502 = 2131100930;
   public static int res7f060526 = 2131100966;
   public static int res7f060529 = 2131100969;
   public static int res7f060573 = 2131101043;
   public static int res7f060574 = 2131101044;
   public static int res7f060576 = 2131101046;
   /**
    * The list restarts from lower ids here, so the entries are not in value order.
    */
   public static int res7f06001a = 2131099674;
   public static int res7f060020 = 2131099680;
   public static int res7f06003d = 2131099709;
   public static int res7f06004d = 2131099725;
   public static int res7f06006f = 2131099759;
   public static int res7f06008c = 2131099788;
   public static int res7f060092 = 2131099794;
   public static int res7f06009c = 2131099804;
   public static int res7f0600a5 = 2131099813;
   public static int res7f0600a6 = 2131099814;
   public static int res7f0600a7 = 2131099815;
   public static int res7f0600ac = 2131099820;
   public static int res7f0600c3 = 2131099843;
   public static int res7f0600c4 = 2131099844;
   public static int res7f0600c5 = 2131099845;
   public static int res7f0600c6 = 2131099846;
   public static int res7f0600db = 2131099867;
   public static int res7f06010a = 2131099914;
   public static int res7f06010c = 2131099916;
   public static int res7f06010e = 2131099918;
   public static int res7f06011b = 2131099931;
   public static int res7f06014a = 2131099978;
   public static int res7f06014f = 2131099983;
   public static int res7f060152 = 2131099986;
   public static int res7f060155 = 2131099989;
   public static int res7f060162 = 2131100002;
   public static int res7f06052a = 2131100970;
   public static int res7f06052b = 2131100971;
   public static int res7f060536 = 2131100982;
   public static int res7f06053e = 2131100990;
   public static int res7f06053f = 2131100991;
   public static int res7f060540 = 2131100992;
   public static int res7f060541 = 2131100993;
   public static int res7f060542 = 2131100994;
   public static int res7f060543 = 2131100995;
   public static int res7f060544 = 2131100996;
   public static int res7f060545 = 2131100997;
   public static int res7f060546 = 2131100998;
   public static int res7f060547 = 2131100999;
   public static int res7f060548 = 2131101000;
   public static int res7f060549 = 2131101001;
   public static int res7f06054a = 2131101002;
   public static int res7f06054b = 2131101003;
   public static int res7f060550 = 2131101008;
   public static int res7f060554 = 2131101012;
   public static int res7f060556 = 2131101014;
   public static int res7f06055f = 2131101023;
   public static int res7f060560 = 2131101024;
   public static int res7f060565 = 2131101029;
   public static int res7f06056e = 2131101038;
   public static int res7f06056f = 2131101039;
   public static int res7f060572 = 2131101042;
}

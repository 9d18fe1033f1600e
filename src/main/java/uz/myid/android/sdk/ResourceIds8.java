/*
 * Groups int resource ids as public, non-final static fields that callers read by name. A first
 * block gives literal values under idX and idLowerX names with numeric suffixes, and a second
 * block copies values from the generated R.layout class. Static fields initialise once, in textual
 * order, when the class is first used, so the literal block is set before the R.layout block.
 * Because no field is final, javac does not inline them: every read fetches the current value, and
 * any code may overwrite one. The class is abstract and holds no instance state.
 */
package uz.myid.android.sdk;

// Android resource ids.
public abstract class ResourceIds8 {

    /**
     * Uppercase groups idA to idZ each have a bare field plus suffixes 0 to 4, six fields per
     * letter. Within a group the values rise with the suffix, from idA's 2131558457 to idA4's
     * 2131559386. Each suffix level forms its own series across the letters.
     */
    public static int idA = 2131558457;
    public static int idA0 = 2131558520;
    public static int idA1 = 2131558891;
    public static int idA2 = 2131558955;
    public static int idA3 = 2131559320;
    public static int idA4 = 2131559386;

    /**
     * Consecutive bare ids are not evenly spaced. idA is 2131558457 and idB is 2131558459, a step
     * of 2, while idB to idC is a step of 1, so no id here can be derived from a neighbour by
     * adding an offset.
     */
    public static int idB = 2131558459;
    public static int idB0 = 2131558521;
    public static int idB1 = 2131558892;
    public static int idB2 = 2131558956;
    public static int idB3 = 2131559321;
    public static int idB4 = 2131559389;

    public static int idC = 2131558460;
    public static int idC0 = 2131558522;
    public static int idC1 = 2131558893;
    public static int idC2 = 2131558957;
    public static int idC3 = 2131559322;
    public static int idC4 = 2131559390;

    public static int idD = 2131558461;
    public static int idD0 = 2131558523;
    public static int idD1 = 2131558895;
    public static int idD2 = 2131558958;
    public static int idD3 = 2131559323;
    public static int idD4 = 2131559391;

    public static int idE = 2131558462;
    public static int idE0 = 2131558524;
    public static int idE1 = 2131558899;
    public static int idE2 = 2131558959;
    public static int idE3 = 2131559324;
    public static int idE4 = 2131559392;

    public static int idF = 2131558463;
    public static int idF0 = 2131558525;
    public static int idF1 = 2131558900;
    public static int idF2 = 2131558960;
    public static int idF3 = 2131559326;
    public static int idF4 = 2131559393;

    public static int idG = 2131558465;
    public static int idG0 = 2131558526;
    public static int idG1 = 2131558901;
    public static int idG2 = 2131558961;
    public static int idG3 = 2131559327;
    public static int idG4 = 2131559394;

    public static int idH = 2131558466;
    public static int idH0 = 2131558527;
    public static int idH1 = 2131558903;
    public static int idH2 = 2131558963;
    public static int idH3 = 2131559328;
    public static int idH4 = 2131559395;

    public static int idI = 2131558467;
    public static int idI0 = 2131558528;
    public static int idI1 = 2131558904;
    public static int idI2 = 2131558965;
    public static int idI3 = 2131559329;
    public static int idI4 = 2131559396;

    public static int idJ = 2131558468;
    public static int idJ0 = 2131558529;
    public static int idJ1 = 2131558905;
    public static int idJ2 = 2131558966;
    public static int idJ3 = 2131559330;
    public static int idJ4 = 2131559397;

    public static int idK = 2131558469;
    public static int idK0 = 2131558530;
    public static int idK1 = 2131558906;
    public static int idK2 = 2131558967;
    public static int idK3 = 2131559331;
    public static int idK4 = 2131559398;

    public static int idL = 2131558470;
    public static int idL0 = 2131558531;
    public static int idL1 = 2131558907;
    public static int idL2 = 2131558969;
    public static int idL3 = 2131559332;
    public static int idL4 = 2131559400;

    public static int idM = 2131558471;
    public static int idM0 = 2131558532;
    public static int idM1 = 2131558909;
    public static int idM2 = 2131558970;
    public static int idM3 = 2131559333;
    public static int idM4 = 2131559401;

    public static int idN = 2131558472;
    public static int idN0 = 2131558534;
    public static int idN1 = 2131558910;
    public static int idN2 = 2131558971;
    public static int idN3 = 2131559334;
    public static int idN4 = 2131559402;

    public static int idO = 2131558473;
    public static int idO0 = 2131558535;
    public static int idO1 = 2131558911;
    public static int idO2 = 2131558972;
    public static int idO3 = 2131559336;
    public static int idO4 = 2131559403;

    public static int idP = 2131558474;
    /**
     * The suffix-0 series breaks here: idO0 is 2131558535 but idP0 is 2131558847, so idA0 to idZ0
     * do not form one contiguous range.
     */
    public static int idP0 = 2131558847;
    public static int idP1 = 2131558913;
    public static int idP2 = 2131558973;
    public static int idP3 = 2131559338;
    public static int idP4 = 2131559408;

    public static int idQ = 2131558475;
    public static int idQ0 = 2131558848;
    public static int idQ1 = 2131558914;
    public static int idQ2 = 2131558974;
    public static int idQ3 = 2131559339;
    public static int idQ4 = 2131559409;

    public static int idR = 2131558476;
    public static int idR0 = 2131558850;
    public static int idR1 = 2131558915;
    public static int idR2 = 2131558975;
    public static int idR3 = 2131559340;
    public static int idR4 = 2131559410;

    public static int idS = 2131558477;
    public static int idS0 = 2131558851;
    public static int idS1 = 2131558916;
    public static int idS2 = 2131558976;
    public static int idS3 = 2131559341;
    public static int idS4 = 2131559411;

    public static int idT = 2131558478;
    public static int idT0 = 2131558852;
    public static int idT1 = 2131558917;
    public static int idT2 = 2131558977;
    public static int idT3 = 2131559342;
    public static int idT4 = 2131559412;

    public static int idU = 2131558479;
    public static int idU0 = 2131558853;
    public static int idU1 = 2131558918;
    public static int idU2 = 2131558978;
    public static int idU3 = 2131559343;
    public static int idU4 = 2131559413;

    public static int idV = 2131558480;
    public static int idV0 = 2131558854;
    public static int idV1 = 2131558919;
    public static int idV2 = 2131558979;
    public static int idV3 = 2131559346;
    public static int idV4 = 2131559414;

    public static int idW = 2131558482;
    public static int idW0 = 2131558855;
    public static int idW1 = 2131558922;
    public static int idW2 = 2131558980;
    public static int idW3 = 2131559347;
    public static int idW4 = 2131559415;

    public static int idX = 2131558483;
    public static int idX0 = 2131558856;
    public static int idX1 = 2131558924;
    public static int idX2 = 2131558981;
    public static int idX3 = 2131559348;
    public static int idX4 = 2131559419;

    public static int idY = 2131558484;
    public static int idY0 = 2131558857;
    public static int idY1 = 2131558926;
    public static int idY2 = 2131558982;
    public static int idY3 = 2131559349;
    public static int idY4 = 2131559420;

    /**
     * idZ at 2131558485 is followed directly by idLowerA0 at 2131558486, and idLowerZ0 at
     * 2131558519 by idA0 at 2131558520. Across suffix levels, each lowercase series sits
     * numerically just below the uppercase series of the same suffix.
     */
    public static int idZ = 2131558485;
    public static int idZ0 = 2131558859;
    public static int idZ1 = 2131558927;
    public static int idZ2 = 2131558983;
    public static int idZ3 = 2131559350;
    public static int idZ4 = 2131559422;

    /**
     * Lowercase groups idLowerA to idLowerU carry suffixes 0 to 5, seven fields per letter, which
     * is one more than any uppercase group. Their bare ids run from 2131558428 at idLowerA to
     * 2131558456 at idLowerZ, just below idA's 2131558457.
     */
    public static int idLowerA = 2131558428;
    public static int idLowerA0 = 2131558486;
    public static int idLowerA1 = 2131558861;
    public static int idLowerA2 = 2131558928;
    public static int idLowerA3 = 2131558984;
    public static int idLowerA4 = 2131559351;
    public static int idLowerA5 = 2131559425;

    public static int idLowerB = 2131558429;
    public static int idLowerB0 = 2131558488;
    public static int idLowerB1 = 2131558862;
    public static int idLowerB2 = 2131558929;
    public static int idLowerB3 = 2131558985;
    public static int idLowerB4 = 2131559352;
    public static int idLowerB5 = 2131559426;

    public static int idLowerC = 2131558430;
    public static int idLowerC0 = 2131558489;
    public static int idLowerC1 = 2131558863;
    public static int idLowerC2 = 2131558930;
    public static int idLowerC3 = 2131558986;
    public static int idLowerC4 = 2131559353;
    public static int idLowerC5 = 2131559427;

    public static int idLowerD = 2131558431;
    public static int idLowerD0 = 2131558490;
    public static int idLowerD1 = 2131558864;
    public static int idLowerD2 = 2131558931;
    public static int idLowerD3 = 2131558987;
    public static int idLowerD4 = 2131559354;
    public static int idLowerD5 = 2131559428;

    public static int idLowerE = 2131558432;
    public static int idLowerE0 = 2131558491;
    public static int idLowerE1 = 2131558865;
    public static int idLowerE2 = 2131558932;
    public static int idLowerE3 = 2131558988;
    public static int idLowerE4 = 2131559355;
    public static int idLowerE5 = 2131559429;

    public static int idLowerF = 2131558433;
    public static int idLowerF0 = 2131558492;
    public static int idLowerF1 = 2131558866;
    public static int idLowerF2 = 2131558933;
    public static int idLowerF3 = 2131558989;
    public static int idLowerF4 = 2131559356;
    public static int idLowerF5 = 2131559430;

    public static int idLowerG = 2131558434;
    public static int idLowerG0 = 2131558494;
    public static int idLowerG1 = 2131558867;
    public static int idLowerG2 = 2131558934;
    public static int idLowerG3 = 2131558990;
    public static int idLowerG4 = 2131559357;
    public static int idLowerG5 = 2131559431;

    public static int idLowerH = 2131558435;
    public static int idLowerH0 = 2131558495;
    public static int idLowerH1 = 2131558868;
    public static int idLowerH2 = 2131558935;
    public static int idLowerH3 = 2131558992;
    public static int idLowerH4 = 2131559358;
    public static int idLowerH5 = 2131559432;

    public static int idLowerI = 2131558436;
    public static int idLowerI0 = 2131558499;
    public static int idLowerI1 = 2131558869;
    public static int idLowerI2 = 2131558936;
    public static int idLowerI3 = 2131558994;
    public static int idLowerI4 = 2131559359;
    public static int idLowerI5 = 2131559433;

    public static int idLowerJ = 2131558437;
    public static int idLowerJ0 = 2131558500;
    public static int idLowerJ1 = 2131558870;
    public static int idLowerJ2 = 2131558937;
    public static int idLowerJ3 = 2131558995;
    public static int idLowerJ4 = 2131559360;
    public static int idLowerJ5 = 2131559434;

    public static int idLowerK = 2131558439;
    public static int idLowerK0 = 2131558501;
    public static int idLowerK1 = 2131558871;
    public static int idLowerK2 = 2131558938;
    public static int idLowerK3 = 2131558996;
    public static int idLowerK4 = 2131559361;
    public static int idLowerK5 = 2131559438;

    public static int idLowerL = 2131558440;
    public static int idLowerL0 = 2131558502;
    public static int idLowerL1 = 2131558872;
    public static int idLowerL2 = 2131558940;
    public static int idLowerL3 = 2131558998;
    public static int idLowerL4 = 2131559362;
    public static int idLowerL5 = 2131559439;

    public static int idLowerM = 2131558441;
    public static int idLowerM0 = 2131558503;
    public static int idLowerM1 = 2131558873;
    public static int idLowerM2 = 2131558941;
    public static int idLowerM3 = 2131559000;
    public static int idLowerM4 = 2131559363;
    public static int idLowerM5 = 2131559442;

    public static int idLowerN = 2131558442;
    public static int idLowerN0 = 2131558506;
    public static int idLowerN1 = 2131558876;
    public static int idLowerN2 = 2131558942;
    public static int idLowerN3 = 2131559001;
    public static int idLowerN4 = 2131559364;
    public static int idLowerN5 = 2131559448;

    public static int idLowerO = 2131558443;
    public static int idLowerO0 = 2131558507;
    public static int idLowerO1 = 2131558877;
    public static int idLowerO2 = 2131558943;
    public static int idLowerO3 = 2131559002;
    public static int idLowerO4 = 2131559367;
    /**
     * idLowerO5 is 2131560128, far above idLowerN5's 2131559448, so the suffix-5 series splits
     * into two runs between these letters.
     */
    public static int idLowerO5 = 2131560128;

    public static int idLowerP = 2131558444;
    public static int idLowerP0 = 2131558508;
    public static int idLowerP1 = 2131558878;
    public static int idLowerP2 = 2131558944;
    public static int idLowerP3 = 2131559003;
    public static int idLowerP4 = 2131559368;
    public static int idLowerP5 = 2131560129;

    public static int idLowerQ = 2131558445;
    public static int idLowerQ0 = 2131558509;
    public static int idLowerQ1 = 2131558879;
    public static int idLowerQ2 = 2131558945;
    public static int idLowerQ3 = 2131559004;
    public static int idLowerQ4 = 2131559369;
    public static int idLowerQ5 = 2131560130;

    public static int idLowerR = 2131558447;
    public static int idLowerR0 = 2131558510;
    public static int idLowerR1 = 2131558880;
    public static int idLowerR2 = 2131558946;
    public static int idLowerR3 = 2131559005;
    public static int idLowerR4 = 2131559370;
    public static int idLowerR5 = 2131560132;

    public static int idLowerS = 2131558448;
    public static int idLowerS0 = 2131558511;
    public static int idLowerS1 = 2131558881;
    public static int idLowerS2 = 2131558947;
    public static int idLowerS3 = 2131559007;
    public static int idLowerS4 = 2131559371;
    public static int idLowerS5 = 2131560133;

    public static int idLowerT = 2131558449;
    public static int idLowerT0 = 2131558512;
    public static int idLowerT1 = 2131558882;
    public static int idLowerT2 = 2131558948;
    public static int idLowerT3 = 2131559008;
    public static int idLowerT4 = 2131559374;
    public static int idLowerT5 = 2131560134;

    public static int idLowerU = 2131558450;
    public static int idLowerU0 = 2131558513;
    public static int idLowerU1 = 2131558883;
    public static int idLowerU2 = 2131558949;
    public static int idLowerU3 = 2131559009;
    public static int idLowerU4 = 2131559376;
    public static int idLowerU5 = 2131560136;

    public static int idLowerV = 2131558451;
    public static int idLowerV0 = 2131558514;
    public static int idLowerV1 = 2131558884;
    public static int idLowerV2 = 2131558950;
    /**
     * From idLowerV onward the groups stop at suffix 4, so a name such as idLowerV5 does not exist
     * and will not compile. idLowerV3 also jumps from idLowerU3's 2131559009 to 2131559315.
     * idLowerV3 to idLowerZ3 then run up to 2131559319, just below idA3's 2131559320.
     */
    public static int idLowerV3 = 2131559315;
    public static int idLowerV4 = 2131559377;

    public static int idLowerW = 2131558452;
    public static int idLowerW0 = 2131558515;
    public static int idLowerW1 = 2131558887;
    public static int idLowerW2 = 2131558951;
    public static int idLowerW3 = 2131559316;
    public static int idLowerW4 = 2131559378;

    public static int idLowerX = 2131558454;
    public static int idLowerX0 = 2131558517;
    public static int idLowerX1 = 2131558888;
    public static int idLowerX2 = 2131558952;
    public static int idLowerX3 = 2131559317;
    public static int idLowerX4 = 2131559379;

    public static int idLowerY = 2131558455;
    public static int idLowerY0 = 2131558518;
    public static int idLowerY1 = 2131558889;
    public static int idLowerY2 = 2131558953;
    public static int idLowerY3 = 2131559318;
    public static int idLowerY4 = 2131559380;

    public static int idLowerZ = 2131558456;
    public static int idLowerZ0 = 2131558519;
    public static int idLowerZ1 = 2131558890;
    public static int idLowerZ2 = 2131558954;
    public static int idLowerZ3 = 2131559319;
    public static int idLowerZ4 = 2131559384;

    /**
     * Public, yet the abstract class cannot be instantiated directly. Only a subclass constructor
     * could call it, and no field needs an instance.
     */
    public ResourceIds8() {
    }

    // the members the callers name, from the generated R
    public static int accessibilityAppItemLayout = R.layout.accessibility_app_item;
    /**
     * Like accessibilityAppItemLayout above, each field here copies an int from R.layout at class
     * initialisation. Reassigning the field changes this copy only, never R. Fields are sorted by
     * name in ASCII order, which puts camelCase names ahead of snake_case ones sharing a prefix,
     * as itemTransfer before item_card and layoutProfileInfo before layout_progress.
     */
    public static int actionButtonsLayout = R.layout.action_buttons;
    public static int cardsLayout = R.layout.cards_layout;
    public static int chooseLanguageLayout = R.layout.choose_language;
    public static int container_layout = R.layout.container_layout;
    /**
     * The field name adds a Layout suffix, but the resource itself is R.layout.coordinator.
     */
    public static int coordinatorLayout = R.layout.coordinator;
    public static int debtChartLayout = R.layout.debt_chart;
    public static int dialog_bottom_sheet = R.layout.dialog_bottom_sheet;
    public static int documentCardLayout = R.layout.document_card;
    /**
     * Two drawer resources exist: drawer, read here, and drawer_layout, read by
     * reportsDrawerLayout. Their names differ only by the _layout part.
     */
    public static int drawer = R.layout.drawer;
    public static int evoFormLayout = R.layout.evo_form;
    /**
     * Distinct from evoFormLayout: this field reads R.layout.form, while evoFormLayout reads
     * R.layout.evo_form.
     */
    public static int form = R.layout.form;
    /**
     * full_list_screen and list_screen name two separate R.layout entries with separate ids.
     */
    public static int full_list_screen = R.layout.full_list_screen;
    public static int guidelineLayout = R.layout.guideline_layout;
    /**
     * The field and resource names differ here: imageFrameLayout reads R.layout.frame_layout, so
     * searching for the resource name will not turn up this field by name.
     */
    public static int imageFrameLayout = R.layout.frame_layout;
    public static int invoice_confirm = R.layout.invoice_confirm;
    public static int itemChat = R.layout.item_chat;
    public static int itemOptionsLayout = R.layout.item_options;
    public static int itemTransfer = R.layout.item_transfer;
    public static int item_card = R.layout.item_card;
    public static int item_chat_summary = R.layout.item_chat_summary;
    /**
     * Reads R.layout.dialog, a different resource from dialog_bottom_sheet above, despite the
     * layout prefix on the field name.
     */
    public static int layoutDialog = R.layout.dialog;
    public static int layoutFeaturedList = R.layout.featured_list;
    public static int layoutImageText = R.layout.image_text;
    /**
     * Reads the bare R.layout.item, which is separate from list_item (read by listItem), item_card
     * and the other item_ layouts.
     */
    public static int layoutItem = R.layout.item;
    public static int layoutMyHomeActionsSection = R.layout.my_home_actions_section;
    /**
     * Here the resource name itself starts with layout_: the field layoutProfileInfo reads
     * R.layout.layout_profile_info.
     */
    public static int layoutProfileInfo = R.layout.layout_profile_info;
    /**
     * Two progress layouts exist: layout_progress reads R.layout.layout_progress, while
     * progressLayout below reads R.layout.progress.
     */
    public static int layout_progress = R.layout.layout_progress;
    public static int listItem = R.layout.list_item;
    public static int list_screen = R.layout.list_screen;
    public static int menuItem = R.layout.menu_item;
    public static int miniCardLayout = R.layout.mini_card;
    public static int paymentCardLayout = R.layout.payment_card;
    public static int placeItem = R.layout.place_item;
    /**
     * profileLayout reads R.layout.profile and profileViewLayout reads R.layout.profile_view, so
     * they hold different ids.
     */
    public static int profileLayout = R.layout.profile;
    public static int profileViewLayout = R.layout.profile_view;
    public static int progressLayout = R.layout.progress;
    public static int relativeItem = R.layout.relative_item;
    /**
     * The reports prefix exists only in the field name. The resource is R.layout.drawer_layout,
     * not the drawer layout read by the drawer field.
     */
    public static int reportsDrawerLayout = R.layout.drawer_layout;
    public static int rootViewLayout = R.layout.root_view;
    public static int screenLayout = R.layout.screen;
    public static int scrollContentLayout = R.layout.scroll_content;
    /**
     * Reads R.layout.smp_my_home, which is separate from my_home_actions_section, read by
     * layoutMyHomeActionsSection.
     */
    public static int smpMyHomeLayout = R.layout.smp_my_home;
    public static int squareCardItem = R.layout.square_card_item;
    public static int statusCardLayout = R.layout.status_card;
    public static int subscriptionsLayout = R.layout.subscriptions;
    public static int tabbedPagerLayout = R.layout.tabbed_pager;
    public static int twoTextItem = R.layout.two_text_item;
}

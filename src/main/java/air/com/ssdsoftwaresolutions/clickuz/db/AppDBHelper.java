/*
 * Defines the schema of the local SQLite file: six tables for cell phones, home phones, friends,
 * widget actions, cards and payments, plus integer codes for the pay_type column. SQLiteOpenHelper
 * calls onCreate on the first open and onUpgrade when the stored version is below DB_VERSION.
 * onUpgrade migrates one version at a time by raising old_v inside each block, so an old database
 * passes through every later step. The table and column names are public constants for use in
 * queries elsewhere.
 */
package air.com.ssdsoftwaresolutions.clickuz.db;

import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class AppDBHelper extends SQLiteOpenHelper implements BaseColumns {

    /**
     * Changing this name would open a different, empty database file.
     */
    private static final String DB_NAME = "clickuzussd.db";
    /**
     * Raising this to 6 makes existing installs call onUpgrade with old_v 5, which no block below
     * handles yet.
     */
    private static final int DB_VERSION = 5;

    /**
     * cell_phones and home_phones share the same column name PHONE_NUMBER.
     */
    public static String TABLE_CELLPHONES_NAME = "cell_phones";
    public static String PHONE_NUMBER = "numbers";
    /**
     * Each CREATE uses IF NOT EXISTS, so onUpgrade and the fallback onCreate call can rerun it on
     * tables that already exist.
     */
    private static final String SQL_CREATE_CELLPHONES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CELLPHONES_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PHONE_NUMBER + " TEXT);";

    public static String TABLE_HOMEPHONES_NAME = "home_phones";
    private static final String SQL_CREATE_HOMEPHONES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_HOMEPHONES_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PHONE_NUMBER + " TEXT);";

    public static final String TABLE_FRIENDS_NAME = "friends";
    public static final String FRIEND_NAME = "name";
    public static final String FRIEND_PHONE = "phone";
    private static final String SQL_CREATE_FRIENDS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FRIENDS_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + FRIEND_NAME + " TEXT, "
            + FRIEND_PHONE + " TEXT);";

    /**
     * f_name and f_phone are the two columns the version 1 step of onUpgrade adds to older
     * databases.
     */
    public static final String TABLE_WIDGET_DATA = "widget_data";
    public static final String WIDGET_A_TYPE = "type";
    public static final String WIDGET_A_DETAILS = "details";
    public static final String WIDGET_A_USSD = "ussd";
    public static final String WIDGET_A_FNAME = "f_name";
    public static final String WIDGET_A_FPHONE = "f_phone";
    private static final String SQL_CREATE_WIDGET_ACTIONS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_WIDGET_DATA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + WIDGET_A_TYPE + " INTEGER, "
            + WIDGET_A_DETAILS + " TEXT, "
            + WIDGET_A_USSD + " TEXT, "
            + WIDGET_A_FNAME + " TEXT, "
            + WIDGET_A_FPHONE + " TEXT);";

    /**
     * isDefault is an INTEGER that MyCard reads as default only when it equals 1.
     */
    public static final String TABLE_USER_CARDS = "cards";
    public static final String CARD_IS_DEFAULT = "isDefault";
    public static final String CARD_MFO = "mfo";
    public static final String CARD_BANK_NAME = "bank_name";
    public static final String CARD_BANK_CODE = "bank_code";
    public static final String CARD_4NUM = "num4";
    public static final String CARD_ACCID = "acc_id";
    public static final String CARD_ABS = "abs_type";
    public static final String CARD_DESCRIPT = "descript";


    private static final String SQL_CREATE_CARDS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_USER_CARDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CARD_IS_DEFAULT + " INTEGER,"
            + CARD_MFO + " TEXT,"
            + CARD_BANK_NAME + " TEXT, "
            + CARD_BANK_CODE + " INTEGER,"
            + CARD_4NUM + " TEXT, "
            + CARD_ACCID + " INTEGER, "
            + CARD_ABS + " TEXT, "
            + CARD_DESCRIPT + " TEXT);";

    public static final String TABLE_PAYMENTS_NAME = "user_payments";
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_SUBTYPE = "pay_subtype";
    public static final String PAY_SUBJECT = "pay_subject";
    public static final String PAY_SUM = "pay_sum";
    public static final String PAY_USSD = "pay_ussd";
    public static final String PAY_PID = "pay_pid";
    public static final String PAY_DATE = "pay_date";

    /**
     * Group codes are single digits, and sub-codes extend them digit by digit, for example 4, then
     * 41, then 411.
     */
    public static final int PAY_TYPE_MYPHONE = 1;
    public static final int PAY_TYPE_PHONE = 2;
    public static final int PAY_TYPE_HOMEPHONE = 3;
    public static final int PAY_TYPE_HOMEPHONE_ABON = 31;
    public static final int PAY_TYPE_HOMEPHONE_INTER = 32;
    public static final int PAY_TYPE_INTERNET = 4;
    public static final int PAY_TYPE_INTERNET_SHA = 41;
    public static final int PAY_TYPE_INTERNET_SHA_SHS = 411;
    public static final int PAY_TYPE_INTERNET_SHA_SHSTS = 412;
    public static final int PAY_TYPE_INTERNET_COM = 42;
    public static final int PAY_TYPE_INTERNET_COM_K = 422;
    public static final int PAY_TYPE_INTERNET_COM_F = 421;
    public static final int PAY_TYPE_INTERNET_COM_INT = 423;
    public static final int PAY_TYPE_INTERNET_SAR = 43;
    public static final int PAY_TYPE_INTERNET_SAR_X = 432;
    public static final int PAY_TYPE_INTERNET_SAR_H = 431;
    public static final int PAY_TYPE_INTERNET_TPS = 44;
    public static final int PAY_TYPE_INTERNET_TPS_TPS = 441;
    public static final int PAY_TYPE_INTERNET_EVO = 45;
    public static final int PAY_TYPE_INTERNET_UZONLINE = 46;
    public static final int PAY_TYPE_INTERNET_SKL = 47;
    public static final int PAY_TYPE_INTERNET_SKL_L = 471;
    public static final int PAY_TYPE_INTERNET_SKL_ID = 472;
    public static final int PAY_TYPE_INTERNET_PLA = 48;
    public static final int PAY_TYPE_INTERNET_PLA_PHONE = 481;
    public static final int PAY_TYPE_INTERNET_PLA_ID = 482;
    public static final int PAY_TYPE_INTERNET_PLA_PIN = 483;
    public static final int PAY_TYPE_INTERNET_SONET = 49;
    public static final int PAY_TYPE_INTERNET_SONET_CARD5 = 491;
    public static final int PAY_TYPE_INTERNET_SONET_CARD10 = 492;
    public static final int PAY_TYPE_INTERNET_SONET_CARD20 = 493;
    public static final int PAY_TYPE_INTERNET_SONET_CARD50 = 494;
    public static final int PAY_TYPE_TV = 5;
    public static final int PAY_TYPE_TV_UZD = 51;
    public static final int PAY_TYPE_TV_STA = 52;
    public static final int PAY_TYPE_TV_TELECOMTV = 53;
    public static final int PAY_TYPE_SITES = 6;
    public static final int PAY_TYPE_SITES_FIFA = 610;
    public static final int PAY_TYPE_SITES_UNIFATE = 611;
    public static final int PAY_TYPE_SITES_GOSUSL = 612;
    public static final int PAY_TYPE_SITES_AVEPARK = 613;
    public static final int PAY_TYPE_SITES_AVTECH = 614;
    public static final int PAY_TYPE_SITES_MYJOB = 615;
    public static final int PAY_TYPE_SITES_DASTUR = 616;
    public static final int PAY_TYPE_SITES_UZBAZAR = 617;
    public static final int PAY_TYPE_SITES_UZJOBS = 618;
    public static final int PAY_TYPE_SITES_TOPSALE = 619;


    /**
     * Both 61 to 69 and the 610 to 619 codes above belong to group 6, so 610 is not a child of 61;
     * compare codes as whole integers, not by prefix.
     */
    public static final int PAY_TYPE_SITES_TORG = 61;
    public static final int PAY_TYPE_SITES_ODNO = 62;
    public static final int PAY_TYPE_SITES_KINOPRO = 63;
    public static final int PAY_TYPE_SITES_WEBTV = 64;
    public static final int PAY_TYPE_SITES_REGNAME = 65;
    public static final int PAY_TYPE_SITES_PRESELLER = 66;
    public static final int PAY_TYPE_SITES_MEDIABAY = 67;
    public static final int PAY_TYPE_SITES_DUMP = 68;
    public static final int PAY_TYPE_SITES_COMBO = 69;

    public static final int PAY_TYPE_PINCARDS = 7;
    public static final int PAY_TYPE_PINCARDS_CENT = 71;
    public static final int PAY_TYPE_PINCARDS_ROSK = 72;
    public static final int PAY_TYPE_PINCARDS_UZTE = 73;
    public static final int PAY_TYPE_PINCARDS_TELE = 74;

    public static final int PAY_TYPE_COMMUNAL = 8;
    public static final int PAY_TYPE_COMMUNAL_GAS = 81;
    public static final int PAY_TYPE_COMMUNAL_MAHSUS = 82;

    public static final int PAY_TYPE_INSURANCE = 9;
    public static final int PAY_TYPE_INSURANCE_ALSKOM = 91;
    public static final int PAY_TYPE_INSURANCE_INVEST = 92;

    /**
     * The tax group uses the two-digit code 10, so its children are 101 to 105.
     */
    public static final int PAY_TYPE_TAX = 10;
    public static final int PAY_TYPE_TAX_IMU = 101;
    public static final int PAY_TYPE_TAX_ZEMEL = 102;
    public static final int PAY_TYPE_TAX_PODOH = 103;
    public static final int PAY_TYPE_TAX_STRAH = 104;
    public static final int PAY_TYPE_TAX_ECPGNK = 105;

    /**
     * pay_pid is already part of this definition, so fresh installs and the version 2 rebuild get
     * it without the later ALTER.
     */
    private static final String SQL_CREATE_PAYMENTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_PAYMENTS_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PAY_TYPE + " INTEGER,"
            + PAY_SUBTYPE + " TEXT,"
            + PAY_SUBJECT + " TEXT, "
            + PAY_SUM + " TEXT,"
            + PAY_USSD + " TEXT, "
            + PAY_PID + " TEXT, "
            + PAY_DATE + " TEXT);";

    public AppDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Creates all six tables, then seeds the widget rows; upgrades that skip the version 1
     * fallback never run this seeding.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_FRIENDS);
        db.execSQL(SQL_CREATE_PAYMENTS);
        db.execSQL(SQL_CREATE_CELLPHONES);
        db.execSQL(SQL_CREATE_HOMEPHONES);
        db.execSQL(SQL_CREATE_WIDGET_ACTIONS);
        db.execSQL(SQL_CREATE_CARDS);
        setDalautValuesWidgetActions(db);
    }

    /**
     * Blocks run in sequence because each one increments old_v. Starting at 2, for example, runs
     * the cards and payments step, then the pay_pid step, and ends at 5.
     */
    public void onUpgrade(SQLiteDatabase db, int old_v, int new_v) {
        Log.d(Consts.CLICKUZ_LOG, "DB update OLD VER" + old_v + "NEW VER" + new_v);
        if(old_v == 1){
            db.execSQL(SQL_CREATE_FRIENDS);
            try {
                // DEFAULT '' gives existing widget rows empty strings instead of NULL in the new
                // columns.
                db.execSQL("ALTER TABLE " + TABLE_WIDGET_DATA + " ADD COLUMN "
                        + WIDGET_A_FNAME + " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + TABLE_WIDGET_DATA + " ADD COLUMN "
                        + WIDGET_A_FPHONE + " TEXT DEFAULT ''");
            } catch (Exception e) {
                // If the ALTER fails, for example because the widget table is missing, onCreate
                // creates whatever is absent and inserts the four default widget rows. The retry
                // may then hit columns that already exist, and that error is ignored.
                onCreate(db);
                try {
                    db.execSQL("ALTER TABLE " + TABLE_WIDGET_DATA + " ADD COLUMN "
                            + WIDGET_A_FNAME + " TEXT DEFAULT ''");
                    db.execSQL("ALTER TABLE " + TABLE_WIDGET_DATA + " ADD COLUMN "
                            + WIDGET_A_FPHONE + " TEXT DEFAULT ''");
                } catch (Exception e2) {
                }
            }
            old_v++;
        }

        if(old_v == 2) {
            // Dropping and recreating user_payments deletes any payment rows stored before this
            // step.
            db.execSQL(SQL_CREATE_CARDS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYMENTS_NAME);
            db.execSQL(SQL_CREATE_PAYMENTS);
            old_v++;
        }

        // Versions 3 and 4 both get pay_pid. When coming through the version 2 step the column
        // already exists, so the ALTER throws SQLException, which is ignored.
        if(old_v == 3 || old_v == 4){
            Log.d(Consts.CLICKUZ_LOG, "simple update to fix early bug " + old_v + " new version" + new_v);
            try{
                db.execSQL("ALTER TABLE " + TABLE_PAYMENTS_NAME + " ADD COLUMN "
                        + PAY_PID + " TEXT");
            } catch(SQLException e){
            }
            // After this step old_v equals DB_VERSION, 5.
            old_v++;
        }

    }

    /**
     * Seeds the widget_data table with one row for each type code from 1 to 4, with every text
     * column set to ''.
     */
    protected void setDalautValuesWidgetActions(SQLiteDatabase db) {
        String insQuery;
        // i runs 1, 2, 3 and 4, so exactly four rows are inserted.
        for(int i=1; i<5; i++) {
            insQuery = "INSERT INTO " + AppDBHelper.TABLE_WIDGET_DATA
                    + " (" + AppDBHelper.WIDGET_A_TYPE
                    + ", " + AppDBHelper.WIDGET_A_DETAILS
                    + ", " + AppDBHelper.WIDGET_A_USSD
                    + ", " + AppDBHelper.WIDGET_A_FNAME
                    + ", " + AppDBHelper.WIDGET_A_FPHONE
                    + ") VALUES (" + i + ",'', '', '', '')";
            db.execSQL(insQuery);
        }
    }

}

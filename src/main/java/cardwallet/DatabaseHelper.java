/*
 * Opens a SQLite database under the given name and forwards each SQLiteOpenHelper callback
 * (create, open and upgrade) to the DatabaseLifecycle it was given, which decides what runs
 * against the database. The static strings hold SQL statements for the wallet's per-card tables,
 * token references, transaction logs, mobile keys and credential status.
 */
package cardwallet;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

    private final DatabaseLifecycle schemaHandler;

    static final String CREATE_ENVIRONMENT_TABLE = "CREATE TABLE environment_container (cms_mpa_id BLOBv PRIMARY KEY NOT NULL, lde_initialized INTEGER NOT NULL, " +
            "wallet_state INTEGER NOT NULL, remote_url TEXT, mpa_fgp BLOB NOT NULL, alcd TEXT, " +
            "mno TEXT , latitude DOUBLE , longitude DOUBLE , wsp_name TEXT , " +
            "wallet_pin_state INTEGER NOT NULL); ";

    static final String CREATE_CARD_PROFILES_TABLE = "CREATE TABLE card_profiles_list (card_id TEXT PRIMARY KEY NOT NULL, " +
            "card_state INTEGER NOT NULL, card_data BLOB NOT NULL, card_pin_state INTEGER NOT NULL); ";

    /**
     * card_id is unique, so a card can be linked to at most one token reference, while
     * token_unique_reference is the key.
     */
    static final String CREATE_TOKEN_REFERENCE_TABLE = "CREATE TABLE token_unique_reference_list (token_unique_reference TEXT PRIMARY KEY NOT NULL, " +
            "card_id TEXT unique); ";

    /**
     * The primary key is the (card_id, atc, suk_id) triple, so a suk_id may recur under another
     * card or atc but not with both the same.
     */
    static final String CREATE_SUK_TABLE = "CREATE TABLE suk_list (suk_id TEXT NOT NULL, suk_info BLOB NOT NULL, " +
            "suk_cl_umd BLOB, suk_cl_md BLOB, " +
            "suk_rp_umd BLOB, suk_rp_md BLOB, idn BLOB NOT NULL, atc BLOB NOT NULL, hash BLOB NOT NULL, card_id TEXT NOT NULL, PRIMARY KEY (card_id,atc,suk_id)); ";

    /**
     * Only this statement uses IF NOT EXISTS, so it can run on a database that already has the
     * table; the other creates fail if their table exists.
     */
    static final String CREATE_TVL_TABLE = "CREATE TABLE IF NOT EXISTS tvl_list (card_id TEXT NOT NULL, tvl_data BLOB NOT NULL NOT NULL  ); ";

    /**
     * time_stamp is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so two log entries
     * with the same time stamp collide.
     */
    static final String CREATE_TRANSACTION_TABLE = "CREATE TABLE card_transaction_list (card_id TEXT NOT NULL, time_stamp INTEGER  PRIMARY KEY NOT NULL, " +
            "tx_atc TEXT NOT NULL, tx_date TEXT NOT NULL, transaction_id BLOB, trans_log BLOB NOT NULL  ); ";

    static final String DROP_TRANSACTION_TABLE = "DROP TABLE IF EXISTS card_transaction_list";

    static final String CREATE_MOBILE_KEYS_TABLE = "CREATE TABLE mobile_keys (mobile_keyset_id TEXT, mobile_key_type TEXT NOT NULL, mobile_key_value BLOB NOT NULL, " +
            "card_id TEXT, PRIMARY KEY (card_id,mobile_keyset_id,mobile_key_type)); ";

    static final String CREATE_TABLE_STATUS_TABLE = "CREATE TABLE table_transaction_credential_status (token_unique_reference TEXT NOT NULL, atc INTEGER, " +
            "transaction_credential_status TEXT NOT NULL, time_stamp TEXT NOT NULL, PRIMARY KEY (token_unique_reference,atc)); ";

    public DatabaseHelper(Context context, String name, DatabaseLifecycle schemaHandler) {
        // The version is compared with the one stored in the database file; raising it makes
        // SQLiteOpenHelper call onUpgrade with the old and new numbers on the next open. The null
        // argument selects the default cursor factory.
        super(context, name, null, 65732);
        this.schemaHandler = schemaHandler;
    }


    @Override
    public void onCreate( SQLiteDatabase db ) {
        schemaHandler.onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        schemaHandler.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        schemaHandler.onUpgrade(db, oldVersion, newVersion);
    }
}

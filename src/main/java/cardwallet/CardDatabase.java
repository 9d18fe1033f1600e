/*
 * Stores cards in one SQLite table and keeps three in-memory caches over it: all cards, the HCE
 * cards of cards the filter accepts, and cards keyed by external id. The caches are filled lazily
 * by loadCards the first time getCards, getHceCards or getCardByExternalId finds them null, and
 * forgetCards drops them so the next read reloads from disk. Inserts and deletes write to the
 * table first and then patch the caches only when they are loaded. Every method that touches the
 * table or the caches is synchronized on the instance, so a rebuild and a patch never interleave.
 */
package cardwallet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valbelix.hce.sec.interfaces.CardsStoreIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.CardDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardDatabase extends SQLiteOpenHelper implements CardsStoreIF {

    private static final String DB_NAME = "D8Wallet";
    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an
     * existing database before its next open.
     */
    private static final int DB_VERSION = 1;

    public CardDatabase(Context context, ServiceConfig logger, CardFilter filter, HeaderContentWithModifiers networkAPIs) {
        super(context, DB_NAME, null, DB_VERSION);
        this.logger = logger;
        this.cardFilter = filter;
        this.networkApiProvider = networkAPIs;
    }

    /**
     * Null means not loaded. The three caches are set together in loadCards and nulled together in
     * forgetCards, and insertCard and deleteCard test only cardCache before touching the other
     * two.
     */
    protected volatile List cardCache;
    protected volatile List hceCardCache;
    protected volatile Map cardsByExternalId;
    /**
     * Decides which cards also get their HCE card in hceCardCache; loadCards calls reset on it
     * before scanning the rows.
     */
    private final CardFilter cardFilter;
    protected final ServiceConfig logger;
    /**
     * Supplies the per-network API object given to each CardDetails built here.
     */
    private final HeaderContentWithModifiers networkApiProvider;


    /**
     * Inserts a row with status CREATED and returns a CardDetails whose id is the row id from
     * db.insert, which is -1 when SQLiteDatabase.insert reports an error. Null or empty optional
     * fields are left out, so those columns stay NULL, yet the returned CardDetails keeps the
     * argument values as given.
     */
    public synchronized CardDetails insertCard(String externalId, CardNetwork network, String pan, String expiryDate, String preferredLanguage, String firstName, String lastName, String cardProduct) {

        long id;

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(3);
            values.put("network", EnumCodes.toCode(network));
            values.put("external_id", externalId);
            values.put("provisionTokenStatus", EnumCodes.toCode(TokenizationState.CREATED));
            // Example: pan "" and pan null both skip the column, so the stored pan is NULL in both
            // cases.
            if (pan != null && !pan.equals("")) {
                values.put("pan", pan);
            }
            if (expiryDate != null && !expiryDate.equals("")) {
                values.put("expiry", expiryDate);
            }
            if (firstName != null && !firstName.equals("")) {
                values.put("first_name", firstName);
            }
            if (lastName != null && !lastName.equals("")) {
                values.put("last_name", lastName);
            }
            if (preferredLanguage != null && !preferredLanguage.equals("")) {
                values.put("lang", preferredLanguage);
            }
            if (cardProduct != null && !cardProduct.equals("")) {
                values.put("card_product", cardProduct);
            }

            id = db.insert("cards", null, values);
        }

        CardDetails cardDetails = new CardDetails<>(id, externalId, network, pan, expiryDate, firstName, lastName, preferredLanguage, cardProduct, networkApiProvider.api(network));
        // Caches are patched only when already loaded; when they are null the new row is picked up
        // by the next loadCards instead.
        if(cardCache != null){
            cardCache.add(cardDetails);
            if (cardFilter.accepts(cardDetails)) {
                hceCardCache.add(cardDetails.getHCECard());
            }
            cardsByExternalId.put(externalId, cardDetails);
        }
        return cardDetails;
    }

    /**
     * Returns the cached list itself, loading it on first use, so later inserts, deletes and
     * deleteAllCards change the list a caller already holds.
     */
    public synchronized List getHceCards() {
        if (hceCardCache == null) {
            loadCards();
        }
        return hceCardCache;
    }

    /**
     * Clears the loaded caches in place rather than nulling them, so they stay loaded but empty
     * and lists already handed out become empty too.
     */
    public synchronized void deleteAllCards() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("delete from " + "cards");
        }

        if (cardCache != null) {
            cardCache.clear();
        }
        if (hceCardCache != null) {
            hceCardCache.clear();
        }
        if (cardsByExternalId != null) {
            cardsByExternalId.clear();
        }
    }

    /**
     * Rebuilds all three caches from every row, sized to the row count. Columns are read by
     * position, so adding or reordering columns in onCreate shifts these indexes; the network code
     * at index 1 is turned back into a CardNetwork, and the status column at index 12 is not read.
     */
    public synchronized void loadCards() {

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("cards", null, null, null, null, null, null, null)) {
            cardCache = new ArrayList(cursor.getCount());
            hceCardCache = new ArrayList(cardCache.size());
            cardsByExternalId = new HashMap(cardCache.size());

            // reset is called once, before the first accepts call of this scan.
            cardFilter.reset();
            while (cursor.moveToNext()) {
                CardDetails cardDetails = new CardDetails(cursor.getInt(0), cursor.getString(2), EnumCodes.toCode(cursor.getInt(1)), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        networkApiProvider.api(EnumCodes.toCode(cursor.getInt(1))));
                cardCache.add(cardDetails);

                // only cards accepted by the card filter get their HCE card cached
                if (cardFilter.accepts(cardDetails)) {
                    hceCardCache.add(cardDetails.getHCECard());
                }
                // A duplicate external id keeps only the later row in the map, while cardCache
                // holds both.
                cardsByExternalId.put(cardDetails.getExternalId(), cardDetails);
            }
        } catch (Exception error) {
            // a failed read leaves no half-filled caches and is passed on to the caller
            forgetCards();
            throw error;
        }
    }

    @Override
    public synchronized void forgetCards() {
        cardCache = null;
        hceCardCache = null;
        cardsByExternalId = null;
    }

    @Override
    public synchronized CardDetails getCardByExternalId(String ExternalId) {
        if (cardsByExternalId == null) {
            loadCards();
        }
        return (CardDetails) cardsByExternalId.get(ExternalId);
    }

    @Override
    public synchronized void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cards (card_id INTEGER PRIMARY KEY NOT NULL," + "network INTEGER NOT NULL," + "external_id TEXT NOT NULL," +
                "network_id TEXT," + "pan TEXT,expiry TEXT," + "tokenReferenceID TEXT," + "provisionTokenID TEXT," + "first_name TEXT," + "last_name TEXT," + "lang TEXT," + "card_product TEXT, " + "provisionTokenStatus INTEGER NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // there is only one schema version, nothing to migrate
    }

    /**
     * Linear scan of getCards for the first card whose network is the same enum constant and whose
     * network id equals networkId; a null networkId or no match gives null. The inner do-while
     * skips cards of other networks before any id is compared.
     */
    public synchronized CardDetails findCard(String networkId, CardNetwork network) {
        if (networkId == null) {
            return null;
        } else {
            Iterator cardsIterator = getCards().iterator();

            while (true) {
                CardDetails card;
                do {
                    if (!cardsIterator.hasNext()) {
                        return null;
                    }
                    card = (CardDetails) cardsIterator.next();
                } while (card.getNetwork() != network);
                if (networkId.equals(card.getNetworkId())) {
                    return card;
                }
            }
        }
    }

    /**
     * Returns the cached list of all cards, loading it on first use.
     */
    public synchronized List getCards() {
        if (cardCache == null) {
            loadCards();
        }
        return cardCache;
    }

    /**
     * Writes only the status column of the row with the card's id; an id with no row updates
     * nothing, and the caches are left as they are since loadCards does not read this column.
     */
    public synchronized void updateStatus(CardDetails cardDetails, TokenizationState status) {

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(1);
            values.put("provisionTokenStatus", EnumCodes.toCode(status));
            String[] selectionArgs = new String[]{String.valueOf(cardDetails.getId())};
            db.update("cards", values, "card_id=?", selectionArgs);
        }
    }

    /**
     * Deletes the row by id and, when caches are loaded, removes the card, its HCE card and its
     * map entry; List.remove matches by equals, so the argument must equal the cached objects for
     * them to go.
     */
    public synchronized void deleteCard(CardDetails cardDetails) {

        try (SQLiteDatabase dbHandler = getWritableDatabase()) {
            String[] whare = new String[]{String.valueOf(cardDetails.getId())};
            dbHandler.delete("cards", "card_id=?", whare);
            if (cardCache != null) {
                cardCache.remove(cardDetails);
                hceCardCache.remove(cardDetails.getHCECard());
                cardsByExternalId.remove(cardDetails.getExternalId());
            }
        }
    }

    /**
     * Deletes the database file whose name is the same as DB_NAME, then drops the caches so
     * nothing stale is served afterwards.
     */
    public synchronized void deleteDatabase(Context context) {
        SQLiteDatabase.deleteDatabase(context.getDatabasePath("D8Wallet"));
        forgetCards();
    }


}

package cardwallet

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card wallet's database: the schema SQL is valid and its keys keep credentials apart. */
@RunWith(RobolectricTestRunner::class)
class WalletDatabaseSchemaTest {

    private val schema = object : DatabaseLifecycle {
        override fun onCreate(db: SQLiteDatabase) {
            listOf(
                DatabaseHelper.CREATE_ENVIRONMENT_TABLE, DatabaseHelper.CREATE_CARD_PROFILES_TABLE,
                DatabaseHelper.CREATE_TOKEN_REFERENCE_TABLE, DatabaseHelper.CREATE_SUK_TABLE,
                DatabaseHelper.CREATE_TVL_TABLE, DatabaseHelper.CREATE_TRANSACTION_TABLE,
                DatabaseHelper.CREATE_MOBILE_KEYS_TABLE, DatabaseHelper.CREATE_TABLE_STATUS_TABLE,
            ).forEach(db::execSQL)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        override fun onOpen(db: SQLiteDatabase) = Unit
    }

    @Test
    fun schemaIsCreatedAndKeysSeparateCardsAndCounters() {
        val db = DatabaseHelper(ApplicationProvider.getApplicationContext(), null, schema).writableDatabase
        val suk = "INSERT INTO suk_list (suk_id, suk_info, idn, atc, hash, card_id) VALUES (?, x'01', x'02', ?, x'03', ?)"
        db.execSQL(suk, arrayOf("s1", byteArrayOf(1), "card1"))
        db.execSQL(suk, arrayOf("s1", byteArrayOf(2), "card1"))
        db.execSQL(suk, arrayOf("s1", byteArrayOf(1), "card2"))
        assertThrows(SQLiteConstraintException::class.java) { db.execSQL(suk, arrayOf("s1", byteArrayOf(1), "card1")) }
        db.rawQuery("SELECT count(*) FROM suk_list", null).use { it.moveToFirst(); assertEquals(3, it.getInt(0)) }

        val ref = "INSERT INTO token_unique_reference_list (token_unique_reference, card_id) VALUES (?, ?)"
        db.execSQL(ref, arrayOf("tur1", "card1"))
        assertThrows(SQLiteConstraintException::class.java) { db.execSQL(ref, arrayOf("tur2", "card1")) }
        db.close()
    }
}

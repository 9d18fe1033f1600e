/*
 * Reads, writes and deletes card_application_bank rows through Room's blocking connection helper.
 * Writes run in a transaction, and the read runs read-only outside one. Reads and deletes select
 * rows by the triple of cardType, region and city. The list columns designs, paymentTypes and
 * serviceCardTypes are stored as text through the two converter fields, which both the insert
 * binder and the row reader use, so the encoding written is the one read back. The delivery flag
 * is stored as an integer.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking

import uz.click.evo.data.local.convertors.CardApplicationDesignListConvertor
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.CardApplicationBank

class CardApplicationBankDao(private val database: AppDatabase) : BankDaoBase() {

    /**
     * Shared by the insert binder and selectBanks, so designs text is encoded and decoded the same
     * way.
     */
    private val designListConvertor = CardApplicationDesignListConvertor()
    private val stringListConvertor = StringListTypeConvertor()

    override fun deleteBanks(
        cardType: String,
        region: Long,
        city: Long
    ): Unit = performBlocking(database, isReadOnly = false, inTransaction = true) { _connection ->
        val _sql: String =
            "DELETE FROM card_application_bank WHERE cardType == ? and region==? and city==?"
        // The statement is closed in the finally block even when binding or stepping throws.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Binding follows the placeholder order: 1 is cardType, 2 is region and 3 is city. A
            // row is removed only when all three match.
            _stmt.bindText(_argIndex, cardType)
            _argIndex = 2
            _stmt.bindLong(_argIndex, region)
            _argIndex = 3
            _stmt.bindLong(_argIndex, city)
            // A single step runs the DELETE, which yields no rows, so the return value is ignored.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override fun selectBanks(
        cardType: String,
        region: Long,
        city: Long
    ): List<CardApplicationBank> = performBlocking(database, isReadOnly = true, inTransaction = false) { _connection ->
        val _sql: String = "SELECT * FROM card_application_bank WHERE cardType == ? and region==? and city==?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, cardType)
            _argIndex = 2
            _stmt.bindLong(_argIndex, region)
            _argIndex = 3
            _stmt.bindLong(_argIndex, city)
            // Column indices are looked up by name once before iterating, so the column order of
            // SELECT * does not affect the reads below.
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
            val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
            val _columnIndexOfDesigns: Int = getColumnIndex(_stmt, "designs")
            val _columnIndexOfTerms: Int = getColumnIndex(_stmt, "terms")
            val _columnIndexOfCardType: Int = getColumnIndex(_stmt, "cardType")
            val _columnIndexOfRegion: Int = getColumnIndex(_stmt, "region")
            val _columnIndexOfCity: Int = getColumnIndex(_stmt, "city")
            val _columnIndexOfPaymentTypes: Int = getColumnIndex(_stmt, "paymentTypes")
            val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
            val _columnIndexOfServiceCardTypes: Int = getColumnIndex(_stmt, "serviceCardTypes")
            val _columnIndexOfDelivery: Int = getColumnIndex(_stmt, "delivery")
            val _columnIndexOfLocationUrl: Int = getColumnIndex(_stmt, "locationUrl")
            val _result: MutableList<CardApplicationBank> = ArrayList<CardApplicationBank>()
            // Each step moves to the next matching row and returns false after the last one. With
            // no match, the body never runs and an empty list is returned.
            while (_stmt.step()) {
                val _item: CardApplicationBank
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpCode: String
                _tmpCode = _stmt.getText(_columnIndexOfCode)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfDesigns)
                val _tmpDesigns = designListConvertor.stringToList(_tmp)
                val _tmpTerms: String
                _tmpTerms = _stmt.getText(_columnIndexOfTerms)
                val _tmpCardType: String
                _tmpCardType = _stmt.getText(_columnIndexOfCardType)
                val _tmpRegion: Long
                _tmpRegion = _stmt.getLong(_columnIndexOfRegion)
                val _tmpCity: Long
                _tmpCity = _stmt.getLong(_columnIndexOfCity)
                val _tmpPaymentTypes: List<String>
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_columnIndexOfPaymentTypes)
                // The converter may return null for the stored text. Because the entity field is
                // non-null, that case stops the whole read with an IllegalStateException from
                // error rather than returning a partial list.
                val _tmpPaymentTypesOrNull: List<String>? = stringListConvertor.stringToList(_tmp_1)
                if (_tmpPaymentTypesOrNull == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                }
                _tmpPaymentTypes = _tmpPaymentTypesOrNull
                val _tmpServiceId: Long
                _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
                val _tmpServiceCardTypes: List<String>
                val _tmp_2: String
                _tmp_2 = _stmt.getText(_columnIndexOfServiceCardTypes)
                val _tmpServiceCardTypesOrNull: List<String>? = stringListConvertor.stringToList(_tmp_2)
                if (_tmpServiceCardTypesOrNull == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                }
                _tmpServiceCardTypes = _tmpServiceCardTypesOrNull
                val _tmpDelivery: Boolean
                val _tmp_3: Int
                // Delivery is read back by a nonzero check: 0 gives false, and any other value,
                // such as 1 or 5, gives true.
                _tmp_3 = _stmt.getLong(_columnIndexOfDelivery).toInt()
                _tmpDelivery = _tmp_3 != 0
                val _tmpLocationUrl: String
                _tmpLocationUrl = _stmt.getText(_columnIndexOfLocationUrl)
                _item =
                        CardApplicationBank(_tmpId,_tmpCode,_tmpName,_tmpDesigns,_tmpTerms,_tmpCardType,_tmpRegion,_tmpCity,_tmpPaymentTypes,_tmpServiceId,_tmpServiceCardTypes,_tmpDelivery,_tmpLocationUrl)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The batch runs inside one write transaction, so the whole list is written as a unit. An
     * empty list writes nothing.
     */
    override fun insertBanks(cardApplicationBanks: List<CardApplicationBank>): Unit = performBlocking(database, isReadOnly = false, inTransaction = true) { _connection ->
        insertAdapter.executeBatch(_connection,cardApplicationBanks)
    }

    /**
     * Runs the base-class implementation while holding a write transaction on this database, so
     * any statements it issues share that transaction.
     */
    override fun deleteBanksInternal(
        data: List<CardApplicationBank>,
        cardType: String,
        region: Long,
        city: Long
    ): Unit = performBlocking(database, isReadOnly = false, inTransaction = true) { _ ->
        super.deleteBanksInternal(data,cardType,region,city)
    }

    /**
     * Binds each entity field to the placeholder at the same position in the column list. Indices
     * 1 to 13 must stay in step with that list.
     */
    private val insertAdapter: StatementBinder<CardApplicationBank> = object : StatementBinder<CardApplicationBank>() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit key. OR REPLACE makes a row whose key conflicts with an existing row overwrite
        // it.
        override val SQL:
            String
            get() = "INSERT OR REPLACE INTO `card_application_bank` (`id`,`code`,`name`,`designs`,`terms`,`cardType`,`region`,`city`,`paymentTypes`,`serviceId`,`serviceCardTypes`,`delivery`,`locationUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CardApplicationBank) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.code)
            statement.bindText(3, entity.name)
            // Lists are written as text through the same converters that selectBanks uses to read
            // them back.
            statement.bindText(4, designListConvertor.listToString(entity.designs))
            statement.bindText(5, entity.terms)
            statement.bindText(6, entity.cardType)
            statement.bindLong(7, entity.region)
            statement.bindLong(8, entity.city)
            statement.bindText(9, stringListConvertor.listToString(entity.paymentTypes))
            statement.bindLong(10, entity.serviceId)
            statement.bindText(11, stringListConvertor.listToString(entity.serviceCardTypes))
            // true is stored as 1 and false as 0, which matches the nonzero check on read.
            statement.bindLong(12, (if (entity.delivery) 1 else 0).toLong())
            statement.bindText(13, entity.locationUrl)
        }
    }

    companion object {
        /**
         * Returns an empty read-only list of banks.
         */
        fun getEmptyList(): List<CardApplicationBank> = emptyList()
    }
}

/*
 * Maps Messages values to and from rows of the Messages table, with calls that block the calling
 * thread until the database work finishes. One insert adapter, built once in init, holds the
 * INSERT OR REPLACE text and binds all 21 columns, and both insert methods reuse it.
 * deleteByChatId and getByChatId each prepare their own statement per call and close it in
 * finally. The two nullable nested objects, details and payment, are spread over fixed column
 * ranges on write. On read, each is rebuilt only when at least one column in its range is
 * non-null. messageType and the payment amount pass through converter instances held as fields.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

import java.math.BigDecimal
import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionType

/**
 * Subclass of MessageDao that supplies the database body of each overridden method; every method
 * hands the database kept in __db to performBlocking.
 */
public class MessageRoomDao(
    __db: AppDatabase,
) : MessageDao() {
    private val __db: AppDatabase

    /**
     * Turns TransactionType into the String stored in messageType and back; bindRow and
     * getByChatId both use it, so the two directions must stay inverse.
     */
    private val __messageTypeConverter: MessageTypeConverter = MessageTypeConverter()

    /**
     * Turns the payment amount into the text stored in column 18 and back.
     */
    private val __bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

    /**
     * Assigned once in init and reused by insert and insertAll, so the SQL text and binding order
     * live in one place.
     */
    private val __insertAdapterOfMessages: StatementBinder<Messages>

    init {
        this.__db = __db
        this.__insertAdapterOfMessages = object : StatementBinder<Messages>() {
            // With OR REPLACE, SQLite removes an existing row that conflicts on the primary key or
            // a unique constraint, then inserts the new one instead of failing; the 21
            // placeholders must stay in the same order as the indexes used in bindRow.
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `Messages` (`messageId`,`chatId`,`createdAt`,`messageType`,`readStatus`,`confirmation`,`userId`,`text`,`invoiceId`,`acceptCode`,`cardNumberHash`,`isDebt`,`debtId`,`status`,`statusNote`,`statusText`,`paymentId`,`amount`,`panMasked`,`serviceName`,`serviceImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds one Messages value to the 1-based placeholders; every one of the 21 indexes is
            // bound on every path, with bindNull wherever a value is absent.
            public override fun bindRow(
                statement: SQLiteStatement,
                value: Messages,
            ) {
                statement.bindText(1, value.messageId)
                // chatId and createdAt are widened to Long for bindLong, and getByChatId narrows
                // them back with toInt().
                statement.bindLong(2, value.chatId.toLong())
                statement.bindLong(3, value.createdAt.toLong())
                // messageType is stored as the String the converter returns and is read back
                // through toTransactionType.
                val _tmp: String =
                    __messageTypeConverter.fromTransactionType(value.messageType)
                statement.bindText(4, _tmp)
                statement.bindLong(5, value.readStatus.toLong())
                statement.bindLong(6, value.confirmation.toLong())
                statement.bindText(7, value.userId)
                val _tmpText: String? = value.text
                if (_tmpText == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpText)
                }
                // A null details object leaves columns 9 to 13 all NULL, which is exactly the case
                // getByChatId reads back as null details.
                val _tmpDetails_1: DebtPaymentData? = value.details
                if (_tmpDetails_1 != null) {
                    // bindText takes a non-null String, so a stored details object always sets
                    // column 9 and is rebuilt on read even when its other four fields are null.
                    statement.bindText(9, _tmpDetails_1.invoiceId)
                    val _tmpAcceptCode: String? = _tmpDetails_1.acceptCode
                    if (_tmpAcceptCode == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpAcceptCode)
                    }
                    val _tmpCardNumberHash: String? = _tmpDetails_1.cardNumberHash
                    if (_tmpCardNumberHash == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpCardNumberHash)
                    }
                    // isDebt keeps three states in one column: true is stored as 1, false as 0 and
                    // null as NULL.
                    val _tmp_1: Int?
                    val _tmpIsDebt: Boolean? = _tmpDetails_1.isDebt
                    if (_tmpIsDebt == null) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = if (_tmpIsDebt) 1 else 0
                    }
                    if (_tmp_1 == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmp_1.toLong())
                    }
                    val _tmpDebtId: Long? = _tmpDetails_1.debtId
                    if (_tmpDebtId == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindLong(13, _tmpDebtId)
                    }
                } else {
                    statement.bindNull(9)
                    statement.bindNull(10)
                    statement.bindNull(11)
                    statement.bindNull(12)
                    statement.bindNull(13)
                }
                // Same scheme for payment: a null object leaves columns 14 to 21 NULL, and
                // getByChatId treats that all-NULL range as no payment.
                val _tmpPayment: PaymentInfo? = value.payment
                if (_tmpPayment != null) {
                    // status and statusNote are bound as non-null values, so a stored payment
                    // always has columns 14 and 15 set.
                    statement.bindLong(14, _tmpPayment.status.toLong())
                    statement.bindText(15, _tmpPayment.statusNote)
                    val _tmpStatusText: String? = _tmpPayment.statusText
                    if (_tmpStatusText == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpStatusText)
                    }
                    val _tmpPaymentId: String? = _tmpPayment.paymentId
                    if (_tmpPaymentId == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpPaymentId)
                    }
                    // When the converter returns null for the amount, index 18 is bound as NULL.
                    val _tmp_2: String? =
                        __bigDecimalConverter.fromBigDecimal(_tmpPayment.amount)
                    if (_tmp_2 == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmp_2)
                    }
                    val _tmpPanMasked: String? = _tmpPayment.panMasked
                    if (_tmpPanMasked == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpPanMasked)
                    }
                    val _tmpServiceName: String? = _tmpPayment.serviceName
                    if (_tmpServiceName == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpServiceName)
                    }
                    val _tmpServiceImage: String? = _tmpPayment.serviceImage
                    if (_tmpServiceImage == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(21, _tmpServiceImage)
                    }
                } else {
                    statement.bindNull(14)
                    statement.bindNull(15)
                    statement.bindNull(16)
                    statement.bindNull(17)
                    statement.bindNull(18)
                    statement.bindNull(19)
                    statement.bindNull(20)
                    statement.bindNull(21)
                }
            }
        }
    }

    /**
     * Runs the shared adapter once for one message as a write (read-only false) inside a
     * transaction (true).
     */
    public override fun insert(messages: Messages): Unit {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfMessages.execute(_connection, messages)
        }
    }

    /**
     * Hands the whole list to executeBatch inside one transaction, so an exception part-way rolls
     * back every row of this call.
     */
    public override fun insertAll(messages: List<Messages>): Unit {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfMessages.executeBatch(_connection, messages)
        }
    }

    // Runs the base implementation inside a single write transaction.
    public override fun replaceByChatId(chatId: Long, messages: List<Messages>): Unit {
        // The connection is unused here; the qualified super call inside the lambda reaches the
        // base implementation rather than this override, so it does not recurse.
        performBlocking(__db, false, true) { _ ->
            super@MessageRoomDao.replaceByChatId(chatId, messages)
        }
    }

    public override fun deleteByChatId(chatId: Long): Unit {
        // Removes every message with the given chatId; when no rows match, nothing changes and no
        // error is raised.
        val _sql: String = "DELETE FROM Messages where chatId == ?"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatId)
                // A single step() runs the DELETE to completion because it produces no result
                // rows.
                _stmt.step()
            } finally {
                // Closed in finally so the prepared statement is released even when binding or
                // stepping throws.
                _stmt.close()
            }
        }
    }

    public override fun getByChatId(chatId: Long): List<Messages> {
        // Newest messages come first because createdAt is sorted descending; rows with equal
        // createdAt have no defined order between them.
        val _sql: String = "SELECT * FROM Messages where chatId == ? ORDER BY createdAt desc"
        // Read-only (true) and without a transaction (false); the calling thread blocks until the
        // list is built.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, chatId)
                // Column indexes are looked up by name once before the loop, so SELECT * column
                // order does not matter; a missing column throws here before any row is read.
                val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
                val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
                val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
                val _columnIndexOfConfirmation: Int = getColumnIndexOrThrow(_stmt, "confirmation")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoiceId")
                val _columnIndexOfAcceptCode: Int = getColumnIndexOrThrow(_stmt, "acceptCode")
                val _columnIndexOfCardNumberHash: Int = getColumnIndexOrThrow(_stmt, "cardNumberHash")
                val _columnIndexOfIsDebt: Int = getColumnIndexOrThrow(_stmt, "isDebt")
                val _columnIndexOfDebtId: Int = getColumnIndexOrThrow(_stmt, "debtId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfStatusNote: Int = getColumnIndexOrThrow(_stmt, "statusNote")
                val _columnIndexOfStatusText: Int = getColumnIndexOrThrow(_stmt, "statusText")
                val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfPanMasked: Int = getColumnIndexOrThrow(_stmt, "panMasked")
                val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
                val _columnIndexOfServiceImage: Int = getColumnIndexOrThrow(_stmt, "serviceImage")
                // Stays empty, not null, when no row matches the chatId.
                val _result: MutableList<Messages> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Messages
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpChatId: Int
                    // SQLite returns Long, and toInt() keeps only the low 32 bits, so a stored
                    // 4294967297 would read back as 1.
                    _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                    val _tmpCreatedAt: Int
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt).toInt()
                    val _tmpMessageType: TransactionType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfMessageType)
                    // Reverses the conversion bindRow applies at index 4.
                    _tmpMessageType =
                        __messageTypeConverter.toTransactionType(_tmp)
                    val _tmpReadStatus: Int
                    _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt()
                    val _tmpConfirmation: Int
                    _tmpConfirmation = _stmt.getLong(_columnIndexOfConfirmation).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpText: String?
                    if (_stmt.isNull(_columnIndexOfText)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(_columnIndexOfText)
                    }
                    // details becomes null only when all five columns 9 to 13 are NULL, which
                    // matches what bindRow writes for a null details object.
                    val _tmpDetails: DebtPaymentData?
                    if ((_stmt.isNull(_columnIndexOfInvoiceId) &&
                            _stmt.isNull(_columnIndexOfAcceptCode) && _stmt.isNull(_columnIndexOfCardNumberHash) &&
                            _stmt.isNull(_columnIndexOfIsDebt) && _stmt.isNull(_columnIndexOfDebtId))) {
                        _tmpDetails = null
                    } else {
                        val _tmpInvoiceId: String
                        _tmpInvoiceId = _stmt.getText(_columnIndexOfInvoiceId)
                        val _tmpAcceptCode: String?
                        if (_stmt.isNull(_columnIndexOfAcceptCode)) {
                            _tmpAcceptCode = null
                        } else {
                            _tmpAcceptCode = _stmt.getText(_columnIndexOfAcceptCode)
                        }
                        val _tmpCardNumberHash: String?
                        if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
                            _tmpCardNumberHash = null
                        } else {
                            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
                        }
                        val _tmpIsDebt: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfIsDebt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsDebt).toInt()
                        }
                        // Any non-zero value reads as true: 1 gives true, 0 gives false, and NULL
                        // stays null.
                        _tmpIsDebt = _tmp_1?.let { it != 0 }
                        val _tmpDebtId: Long?
                        if (_stmt.isNull(_columnIndexOfDebtId)) {
                            _tmpDebtId = null
                        } else {
                            _tmpDebtId = _stmt.getLong(_columnIndexOfDebtId)
                        }
                        _tmpDetails = DebtPaymentData(_tmpInvoiceId, _tmpAcceptCode, _tmpCardNumberHash,
                            _tmpIsDebt, _tmpDebtId)
                    }
                    // payment is rebuilt when any of the eight columns 14 to 21 is non-null,
                    // mirroring the write side.
                    val _tmpPayment: PaymentInfo?
                    if ((_stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfStatusNote) &&
                            _stmt.isNull(_columnIndexOfStatusText) && _stmt.isNull(_columnIndexOfPaymentId)
                            && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfPanMasked)
                            && _stmt.isNull(_columnIndexOfServiceName) && _stmt.isNull(_columnIndexOfServiceImage))) {
                        _tmpPayment = null
                    } else {
                        val _tmpStatus: Int
                        // status and statusNote are read as non-null, matching how bindRow always
                        // writes them for a present payment.
                        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        val _tmpStatusNote: String
                        _tmpStatusNote = _stmt.getText(_columnIndexOfStatusNote)
                        val _tmpStatusText: String?
                        if (_stmt.isNull(_columnIndexOfStatusText)) {
                            _tmpStatusText = null
                        } else {
                            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
                        }
                        val _tmpPaymentId: String?
                        if (_stmt.isNull(_columnIndexOfPaymentId)) {
                            _tmpPaymentId = null
                        } else {
                            _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
                        }
                        val _tmpAmount: java.math.BigDecimal
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfAmount)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfAmount)
                        }
                        // The amount must convert to a non-null BigDecimal; a null result makes
                        // error() throw IllegalStateException, which aborts the whole query
                        // instead of skipping the row.
                        val _tmp_3: BigDecimal? = __bigDecimalConverter.toBigDecimal(_tmp_2)
                        if (_tmp_3 == null) {
                            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        } else {
                            _tmpAmount = _tmp_3
                        }
                        val _tmpPanMasked: String?
                        if (_stmt.isNull(_columnIndexOfPanMasked)) {
                            _tmpPanMasked = null
                        } else {
                            _tmpPanMasked = _stmt.getText(_columnIndexOfPanMasked)
                        }
                        val _tmpServiceName: String?
                        if (_stmt.isNull(_columnIndexOfServiceName)) {
                            _tmpServiceName = null
                        } else {
                            _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        }
                        val _tmpServiceImage: String?
                        if (_stmt.isNull(_columnIndexOfServiceImage)) {
                            _tmpServiceImage = null
                        } else {
                            _tmpServiceImage = _stmt.getText(_columnIndexOfServiceImage)
                        }
                        _tmpPayment = PaymentInfo(_tmpStatus, _tmpStatusNote, _tmpStatusText,
                            _tmpPaymentId, _tmpAmount, _tmpPanMasked, _tmpServiceName, _tmpServiceImage)
                    }
                    // Arguments follow the Messages constructor order: seven scalar columns, then
                    // text, then the two rebuilt nested objects.
                    _item = Messages(_tmpMessageId, _tmpChatId, _tmpCreatedAt, _tmpMessageType,
                        _tmpReadStatus, _tmpConfirmation, _tmpUserId, _tmpText, _tmpDetails, _tmpPayment)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed in finally so the statement is freed whether the loop completes or
                // throws.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Lists no converter classes; both converters used here are created directly as fields.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

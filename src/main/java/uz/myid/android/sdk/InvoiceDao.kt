/*
 * Stores Invoice rows in the SQLite table "invoice" through Room connection helpers. Writes go
 * through an INSERT OR REPLACE adapter that binds twelve columns, converting BigDecimal amounts
 * and list fields to text. Reads go through queryInvoices, which maps each row back to an Invoice
 * with the same converters. observeAll and getAll run the same newest-first query. insertAll and
 * deleteAll run inside a write transaction through performBlocking.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

import androidx.compose.foundation.lazy.items
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

import uz.click.evo.data.local.convertors.InvoiceListConvertor
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.Invoice

internal class InvoiceDao(private val database: AppDatabase) : Dispatchers() {
    /**
     * Passes "invoice" as the table to watch and runs the same newest-first query as getAll. With
     * inTransaction = false, the read is not wrapped in a transaction.
     */
    override fun observeAll(): Flow<List<Invoice>> {
        return FlowUtil.observe(
            db = database,
            inTransaction = false,
            lowerCaseTableNames = arrayOf("invoice"),
            query = { connection ->
                connection.queryInvoices("SELECT * FROM invoice ORDER BY datetime DESC")
            },
        )
    }

    companion object {
        /**
         * Builds an empty list without touching the database.
         */
        fun empty(): List<Invoice> {
            return emptyList()
        }
    }

    /**
     * The write path (bind) and the read path (queryInvoices) share these converters, so each
     * column's text form must convert back to the value it came from.
     */
    private val bigDecimalConvertor = BigDecimalConverter()
    private val invoiceListConvertor = InvoiceListConvertor()
    private val stringListConvertor = StringListTypeConvertor()

    /**
     * Placeholders 1 to 12 follow the column list in order. Under SQLite's OR REPLACE, a row that
     * clashes on a unique key replaces the stored row instead of failing the statement.
     */
    private val insertionAdapterOfInvoice = object : EntityReference<Invoice>() {
        override val sql: String
            get() = "INSERT OR REPLACE INTO `invoice` (`invoiceId`,`serviceId`,`amount`,`commission`,`serviceName`,`datetime`,`items`,`status`,`statusDescription`,`cardTypes`,`image`,`friendRequest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Only amount, commission and friendRequest can be written as SQL NULL; every other column
        // is bound directly from the entity.
        override fun bind(statement: SQLiteStatement, entity: Invoice) {
            statement.bindLong(1, entity.invoiceId)
            statement.bindLong(2, entity.serviceId)
            // A null from the converter is stored as NULL, but queryInvoices throws when it reads
            // NULL here, so such a row breaks every later read.
            val amount = bigDecimalConvertor.bigDecimalToString(entity.amount)
            if (amount == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, amount)
            }
            val commission = bigDecimalConvertor.bigDecimalToString(entity.commission)
            if (commission == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, commission)
            }
            statement.bindText(5, entity.serviceName)
            statement.bindLong(6, entity.datetime)
            // The whole items list is stored as one text value; cardTypes at index 10 is stored
            // the same way with its own converter.
            statement.bindText(7, invoiceListConvertor.listToString(entity.items))
            // The Int status is widened to Long for binding and narrowed back with toInt() when
            // read.
            statement.bindLong(8, entity.status.toLong())
            statement.bindText(9, entity.statusDescription)
            statement.bindText(10, stringListConvertor.listToString(entity.cardTypes))
            statement.bindText(11, entity.image)
            val friendRequest = entity.friendRequest
            if (friendRequest == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, friendRequest)
            }
        }
    }

    /**
     * Resolves every column index by name once before stepping; getColumnIndexOrThrow fails if a
     * column is missing. Each row then becomes an Invoice. use closes the statement even when
     * mapping throws.
     */
    private fun SQLiteConnection.queryInvoices(sql: String): List<Invoice> {
        return prepare(sql).use { statement ->
            val columnInvoiceId = getColumnIndexOrThrow(statement, "invoiceId")
            val columnServiceId = getColumnIndexOrThrow(statement, "serviceId")
            val columnAmount = getColumnIndexOrThrow(statement, "amount")
            val columnCommission = getColumnIndexOrThrow(statement, "commission")
            val columnServiceName = getColumnIndexOrThrow(statement, "serviceName")
            val columnDatetime = getColumnIndexOrThrow(statement, "datetime")
            val columnItems = getColumnIndexOrThrow(statement, "items")
            val columnStatus = getColumnIndexOrThrow(statement, "status")
            val columnStatusDescription = getColumnIndexOrThrow(statement, "statusDescription")
            val columnCardTypes = getColumnIndexOrThrow(statement, "cardTypes")
            val columnImage = getColumnIndexOrThrow(statement, "image")
            val columnFriendRequest = getColumnIndexOrThrow(statement, "friendRequest")
            buildList {
                // step() returns false once no row is left, so an empty table gives an empty list.
                while (statement.step()) {
                    add(
                        Invoice(
                            invoiceId = statement.getLong(columnInvoiceId),
                            serviceId = statement.getLong(columnServiceId),
                            amount = bigDecimalConvertor.stringToBigDecimal(
                                value = if (statement.isNull(columnAmount)) null else statement.getText(
                                    columnAmount
                                )
                            ) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                            commission = bigDecimalConvertor.stringToBigDecimal(
                                value = if (statement.isNull(columnCommission)) null else statement.getText(
                                    columnCommission
                                )
                            ) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                            serviceName = statement.getText(columnServiceName),
                            datetime = statement.getLong(columnDatetime),
                            items = invoiceListConvertor.stringToList(
                                value = statement.getText(
                                    columnItems
                                )
                            ),
                            status = statement.getLong(columnStatus).toInt(),
                            statusDescription = statement.getText(columnStatusDescription),
                            cardTypes = stringListConvertor.stringToList(
                                statement.getText(
                                    columnCardTypes
                                )
                            )
                                ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."),
                            image = statement.getText(columnImage),
                            friendRequest = if (statement.isNull(columnFriendRequest)) null else statement.getText(
                                columnFriendRequest
                            ),
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs the whole batch in one write transaction on the adapter, using the connection supplied
     * by performBlocking.
     */
    override fun insertAll(list: List<Invoice>) = performBlocking(
        database = database,
        isReadOnly = false,
        inTransaction = true
    ) {
        insertionAdapterOfInvoice.executeBatch(it, list)
    }

    /**
     * A single step() runs the DELETE, and the write transaction wraps it.
     */
    override fun deleteAll(): Unit = performBlocking(
        database = database,
        isReadOnly = false,
        inTransaction = true,
    ) { connection ->
        connection.prepare("DELETE FROM invoice").use { it.step() }
    }

    /**
     * Blocks the caller on a read-only connection and returns rows with the newest datetime first.
     */
    override fun getAll(): List<Invoice> = performBlocking(
        database = database,
        isReadOnly = true,
        inTransaction = false,
    ) {
        it.queryInvoices("SELECT * FROM invoice ORDER BY datetime DESC")
    }
}

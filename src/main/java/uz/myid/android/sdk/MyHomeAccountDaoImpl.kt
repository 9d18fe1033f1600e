/*
 * Reads and writes home-account rows, their detail rows and their last payments over SQLite
 * connections that DbUtil and RoomFlowFactory pass into each lambda. Writes bind entity fields
 * into prepared statements: BigDecimal values go in as text through decimalConverter, the card
 * type list goes in as one text value through stringListConverter, and booleans go in as 1 or 0.
 * Every read reverses that mapping column by column. observeAccount is the only query that also
 * brings in details; it does so through attachDetails, which fills a map of account ids built from
 * a first pass over the result. Every statement is closed in a finally block.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import java.math.BigDecimal
import kotlin.reflect.KClass
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity

/**
 * Implements MyHomeAccountRepository with hand-written SQL. The database is used only as the
 * handle passed to DbUtil and RoomFlowFactory. The converter and binder fields are created once
 * per instance and reused by every method.
 */
class MyHomeAccountDaoImpl(
    private val database: AppDatabase
) : MyHomeAccountRepository() {
    /**
     * Decimal columns are stored as the text this converter produces and are read back as text
     * before toDecimal. A null from fromDecimal is written as SQL NULL, and a SQL NULL reaches
     * toDecimal as null.
     */
    private val decimalConverter = BigDecimalConverter()
    /**
     * Turns the cardTypes list into a single text column and back. On every read path, a null
     * result from stringToList aborts the whole query with an IllegalStateException.
     */
    private val stringListConverter = StringListTypeConvertor()

    /**
     * Binds one account into the 19-column INSERT OR REPLACE. The placeholder numbers used in
     * bindRow must match the position of each column in the list in getSql: 1 is id, 3 is balance,
     * 19 is amount, and so on.
     */
    private val accountInsertionAdapter = object : StatementBinder<MyHomeAccountEntity>() {
        // Under SQLite's OR REPLACE, a row that breaks a uniqueness constraint replaces the
        // conflicting row instead of making the insert fail.
        override fun getSql(): String =
            "INSERT OR REPLACE INTO `my_home_accounts` (`id`,`account`,`balance`,`cardTypes`,`homeId`,`logo`,`maintenance`,`serviceId`,`title`,`notificationAmount`,`notificationDate`,`minLimit`,`maxLimit`,`commissionPercent`,`commissionMinAmount`,`label`,`autoPayUrl`,`hasInfo`,`amount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Nullable strings and decimals get bindNull when they are absent. account, title and the
        // encoded cardTypes are bound as text directly, with no null check.
        override fun bindRow(statement: SQLiteStatement, entity: MyHomeAccountEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.account)
            // For example, a balance of 1500.50 is stored as the converter's text for it. A null
            // balance, or any value that fromDecimal maps to null, stores SQL NULL in column 3.
            val decimalValue = decimalConverter.fromDecimal(entity.balance)
            if (decimalValue == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, decimalValue)
            }
            // The list must survive listToString followed by stringToList unchanged, because every
            // reader rebuilds cardTypes only from this single text value.
            statement.bindText(4, stringListConverter.listToString(entity.cardTypes))
            statement.bindLong(5, entity.homeId)
            val logo = entity.logo
            if (logo == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, logo)
            }
            // maintenance is stored as 1 or 0, and readers treat any nonzero value as true.
            statement.bindLong(7, if (entity.maintenance) 1L else 0L)
            statement.bindLong(8, entity.serviceId)
            statement.bindText(9, entity.title)
            val decimalValue2 = decimalConverter.fromDecimal(entity.notificationAmount)
            if (decimalValue2 == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, decimalValue2)
            }
            val notificationDate = entity.notificationDate
            if (notificationDate == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, notificationDate)
            }
            val decimalValue3 = decimalConverter.fromDecimal(entity.minLimit)
            if (decimalValue3 == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, decimalValue3)
            }
            val decimalValue4 = decimalConverter.fromDecimal(entity.maxLimit)
            if (decimalValue4 == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, decimalValue4)
            }
            val decimalValue5 = decimalConverter.fromDecimal(entity.commissionPercent)
            if (decimalValue5 == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, decimalValue5)
            }
            val decimalValue6 = decimalConverter.fromDecimal(entity.commissionMinAmount)
            if (decimalValue6 == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, decimalValue6)
            }
            val label = entity.label
            if (label == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, label)
            }
            val autoPayUrl = entity.autoPayUrl
            if (autoPayUrl == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, autoPayUrl)
            }
            // hasInfo uses the same 1/0 encoding as maintenance at index 7.
            statement.bindLong(18, if (entity.hasInfo) 1L else 0L)
            // amount is the last placeholder, 19. Adding a column means extending both the SQL and
            // this numbering.
            val decimalValue7 = decimalConverter.fromDecimal(entity.amount)
            if (decimalValue7 == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, decimalValue7)
            }
        }
    }

    /**
     * Binder for detail rows. It is kept as a field so that saveAccounts reuses one instance.
     */
    private val detailInsertionAdapter = MyHomeAccountDetailInsertionAdapter()

    /**
     * Deletes every account whose homeId matches. This statement does not touch
     * my_home_account_details. A homeId with no accounts deletes nothing and does not fail.
     */
    override suspend fun refreshAccount(homeId: Long) {
        // Every write in this class calls performSuspending with (false, true), and every plain
        // read calls it with (true, false). New methods should follow the same split.
        return DbUtil.performSuspending(database, false, true) { connection ->
            val sql = "DELETE FROM my_home_accounts where homeId = ?"
            val statement = connection.prepare(sql)
            try {
                var argIndex = 1
                statement.bindLong(argIndex, homeId)
                // step runs the DELETE. Its Boolean result is ignored because a DELETE returns no
                // rows.
                statement.step()
                Unit
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                statement.close()
            }
        }
    }

    /**
     * Deletes the account with this id, if there is one. An unknown id changes nothing and is not
     * an error.
     */
    override suspend fun removeAccount(accountId: Long) {
        return DbUtil.performSuspending(database, false, true) { connection ->
            val sql = "DELETE FROM my_home_accounts where id = ?"
            val statement = connection.prepare(sql)
            try {
                var argIndex = 1
                statement.bindLong(argIndex, accountId)
                statement.step()
                Unit
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Emits the account with this id together with its detail rows, or null when no row matches.
     * The table array names both tables the body reads, including the details table that
     * attachDetails queries. The true flag here differs from the false that observeAccountBalance
     * passes for its single-table read.
     */
    override fun observeAccount(accountId: Long): Flow<MyHomeAccountWithDetails?> =
        RoomFlowFactory.create(
            database,
            true,
            arrayOf("my_home_account_details", "my_home_accounts")
        ) { con ->
            val sql = "SELECT * FROM my_home_accounts WHERE id = ?"
            val stmt = con.prepare(sql)
            try {
                var argIndex = 1
                stmt.bindLong(argIndex, accountId)
                // Column indexes are looked up by name once per run, so a renamed or missing
                // column throws here before any row is read.
                val myIdIndex = CursorUtil.getColumnIndexOrThrow(stmt, "id")
                val accountIndex = CursorUtil.getColumnIndexOrThrow(stmt, "account")
                val balanceIndex = CursorUtil.getColumnIndexOrThrow(stmt, "balance")
                val cardTypesIndex = CursorUtil.getColumnIndexOrThrow(stmt, "cardTypes")
                val homeIdIndex = CursorUtil.getColumnIndexOrThrow(stmt, "homeId")
                val logoIndex = CursorUtil.getColumnIndexOrThrow(stmt, "logo")
                val maintenanceIndex = CursorUtil.getColumnIndexOrThrow(stmt, "maintenance")
                val serviceIdIndex = CursorUtil.getColumnIndexOrThrow(stmt, "serviceId")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(stmt, "title")
                val notificationAmountIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "notificationAmount")
                val notificationDateIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "notificationDate")
                val minLimitIndex = CursorUtil.getColumnIndexOrThrow(stmt, "minLimit")
                val maxLimitIndex = CursorUtil.getColumnIndexOrThrow(stmt, "maxLimit")
                val commissionPercentIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "commissionPercent")
                val commissionMinAmountIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "commissionMinAmount")
                val labelIndex = CursorUtil.getColumnIndexOrThrow(stmt, "label")
                val autoPayUrlIndex = CursorUtil.getColumnIndexOrThrow(stmt, "autoPayUrl")
                val hasInfoIndex = CursorUtil.getColumnIndexOrThrow(stmt, "hasInfo")
                val amountIndex = CursorUtil.getColumnIndexOrThrow(stmt, "amount")
                // Maps each account id in the result to an empty list that attachDetails fills.
                // The map is built before any entity is created, so all details load with one IN
                // query rather than one query per account.
                val _collectionDetails = LongSparseArray<MutableList<MyHomeAccountDetailEntity>>()
                // First pass: this loop walks every row only to collect ids. containsKey keeps a
                // repeated id from getting a second list.
                while (stmt.step()) {
                    val _key = stmt.getLong(myIdIndex)
                    if (!_collectionDetails.containsKey(_key)) {
                        _collectionDetails.put(_key, arrayListOf())
                    }
                }
                // Rewinds to the first row so the mapping below reads from the start again. Under
                // SQLite's reset semantics, the bound id stays in place.
                stmt.reset()
                // This call must come before the entity is built, because the list fetched by id
                // further down is the same object that attachDetails fills. When no account
                // matched, the map is empty and attachDetails returns at once.
                attachDetails(con, _collectionDetails)
                // Only the first row is mapped into the result; any further rows would be ignored.
                // When there is no row at all, the flow emits null.
                return@create if (stmt.step()) {
                    val _item: MyHomeAccountEntity
                    val _tmpMyId: Long
                    _tmpMyId = stmt.getLong(myIdIndex)
                    val _tmpAccount: String
                    _tmpAccount = stmt.getText(accountIndex)
                    val _tmpBalance: BigDecimal?
                    val _tmp: String?
                    _tmp = if (stmt.isNull(balanceIndex)) {
                        null
                    } else {
                        stmt.getText(balanceIndex)
                    }
                    _tmpBalance = decimalConverter.toDecimal(_tmp)
                    val _tmpCardTypes: List<String>
                    val _tmpCardTypesOrNull: List<String>? =
                        stringListConverter.stringToList(stmt.getText(cardTypesIndex))
                    if (_tmpCardTypesOrNull == null) {
                        // Undecodable cardTypes fail the whole query instead of producing an
                        // entity with a missing list.
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    _tmpCardTypes = _tmpCardTypesOrNull
                    val _tmpHomeId: Long
                    _tmpHomeId = stmt.getLong(homeIdIndex)
                    val _tmpLogo: String?
                    if (stmt.isNull(logoIndex)) {
                        _tmpLogo = null
                    } else {
                        _tmpLogo = stmt.getText(logoIndex)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_1: Int
                    // A stored 2 reads back as true, the same as 1. Only 0 gives false.
                    _tmp_1 = stmt.getLong(maintenanceIndex).toInt()
                    _tmpMaintenance = _tmp_1 != 0
                    val _tmpServiceId: Long
                    _tmpServiceId = stmt.getLong(serviceIdIndex)
                    val _tmpTitle: String
                    _tmpTitle = stmt.getText(titleIndex)
                    val _tmpNotificationAmount: BigDecimal?
                    val _tmp_2: String?
                    _tmp_2 = if (stmt.isNull(notificationAmountIndex)) {
                        null
                    } else {
                        stmt.getText(notificationAmountIndex)
                    }
                    // notificationAmount is the column that updateBalance writes.
                    _tmpNotificationAmount = decimalConverter.toDecimal(_tmp_2)
                    val _tmpNotificationDate: String?
                    if (stmt.isNull(notificationDateIndex)) {
                        _tmpNotificationDate = null
                    } else {
                        // notificationDate is kept as a raw string. updateName writes this column.
                        _tmpNotificationDate = stmt.getText(notificationDateIndex)
                    }
                    val _tmpMinLimit: BigDecimal?
                    val _tmp_3: String?
                    _tmp_3 = if (stmt.isNull(minLimitIndex)) {
                        null
                    } else {
                        stmt.getText(minLimitIndex)
                    }
                    _tmpMinLimit = decimalConverter.toDecimal(_tmp_3)
                    val _tmpMaxLimit: BigDecimal?
                    val _tmp_4: String?
                    _tmp_4 = if (stmt.isNull(maxLimitIndex)) {
                        null
                    } else {
                        stmt.getText(maxLimitIndex)
                    }
                    _tmpMaxLimit = decimalConverter.toDecimal(_tmp_4)
                    val _tmpCommissionPercent: BigDecimal?
                    val _tmp_5: String?
                    _tmp_5 = if (stmt.isNull(commissionPercentIndex)) {
                        null
                    } else {
                        stmt.getText(commissionPercentIndex)
                    }
                    _tmpCommissionPercent = decimalConverter.toDecimal(_tmp_5)
                    val _tmpCommissionMinAmount: BigDecimal?
                    val _tmp_6: String?
                    _tmp_6 = if (stmt.isNull(commissionMinAmountIndex)) {
                        null
                    } else {
                        stmt.getText(commissionMinAmountIndex)
                    }
                    _tmpCommissionMinAmount = decimalConverter.toDecimal(_tmp_6)
                    val _tmpLabel: String?
                    if (stmt.isNull(labelIndex)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = stmt.getText(labelIndex)
                    }
                    val _tmpAutoPayUrl: String?
                    if (stmt.isNull(autoPayUrlIndex)) {
                        _tmpAutoPayUrl = null
                    } else {
                        _tmpAutoPayUrl = stmt.getText(autoPayUrlIndex)
                    }
                    val _tmpHasInfo: Boolean
                    val _tmp_7: Int
                    _tmp_7 = stmt.getLong(hasInfoIndex).toInt()
                    _tmpHasInfo = _tmp_7 != 0
                    val _tmpAmount: BigDecimal?
                    val _tmp_8: String?
                    _tmp_8 = if (stmt.isNull(amountIndex)) {
                        null
                    } else {
                        stmt.getText(amountIndex)
                    }
                    _tmpAmount = decimalConverter.toDecimal(_tmp_8)
                    // The arguments are positional, and several neighbours share a type (Long,
                    // String?, BigDecimal?). A reordering in the entity's constructor would still
                    // compile but would silently swap values. The same mapping appears three times
                    // in this class, and all three copies must change together.
                    _item = MyHomeAccountEntity(
                        _tmpMyId,
                        _tmpAccount,
                        _tmpBalance,
                        _tmpCardTypes,
                        _tmpHomeId,
                        _tmpLogo,
                        _tmpMaintenance,
                        _tmpServiceId,
                        _tmpTitle,
                        _tmpNotificationAmount,
                        _tmpNotificationDate,
                        _tmpMinLimit,
                        _tmpMaxLimit,
                        _tmpCommissionPercent,
                        _tmpCommissionMinAmount,
                        _tmpLabel,
                        _tmpAutoPayUrl,
                        _tmpHasInfo,
                        _tmpAmount,
                    )
                    val _tmpDetails: MutableList<MyHomeAccountDetailEntity>
                    val _key_1: Long
                    _key_1 = stmt.getLong(myIdIndex)
                    // The first pass put every id the statement returns into the map, so
                    // checkNotNull cannot fail for this row. The list is empty when the account
                    // has no details.
                    _tmpDetails = checkNotNull(_collectionDetails[_key_1])
                    val _result: MyHomeAccountWithDetails
                    // Pairs the entity with the very list that attachDetails appended to.
                    _result = MyHomeAccountWithDetails(_item, _tmpDetails)
                    _result
                } else {
                    null
                }
            } finally {
                // The statement is also closed on the null return and when the converter check
                // throws.
                stmt.close()
            }
        }

    /**
     * Despite its name, this emits every account of the given home, mapped as in observeAccount
     * but without details. An unknown homeId emits an empty list. Only my_home_accounts is named,
     * because it is the only table this body reads.
     */
    override fun observeAccountBalance(homeId: Long): Flow<List<MyHomeAccountEntity>> =
        RoomFlowFactory.create(
            database,
            false,
            arrayOf("my_home_accounts")
        ) { con ->
            val sql = "SELECT * FROM my_home_accounts where homeId = ?"
            val stmt = con.prepare(sql)
            try {
                var argIndex = 1
                // The single parameter is homeId, not an account id.
                stmt.bindLong(argIndex, homeId)
                val myIdIndex = CursorUtil.getColumnIndexOrThrow(stmt, "id")
                val accountIndex = CursorUtil.getColumnIndexOrThrow(stmt, "account")
                val balanceIndex = CursorUtil.getColumnIndexOrThrow(stmt, "balance")
                val cardTypesIndex = CursorUtil.getColumnIndexOrThrow(stmt, "cardTypes")
                val homeIdIndex = CursorUtil.getColumnIndexOrThrow(stmt, "homeId")
                val logoIndex = CursorUtil.getColumnIndexOrThrow(stmt, "logo")
                val maintenanceIndex = CursorUtil.getColumnIndexOrThrow(stmt, "maintenance")
                val serviceIdIndex = CursorUtil.getColumnIndexOrThrow(stmt, "serviceId")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(stmt, "title")
                val notificationAmountIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "notificationAmount")
                val notificationDateIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "notificationDate")
                val minLimitIndex = CursorUtil.getColumnIndexOrThrow(stmt, "minLimit")
                val maxLimitIndex = CursorUtil.getColumnIndexOrThrow(stmt, "maxLimit")
                val commissionPercentIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "commissionPercent")
                val commissionMinAmountIndex =
                    CursorUtil.getColumnIndexOrThrow(stmt, "commissionMinAmount")
                val labelIndex = CursorUtil.getColumnIndexOrThrow(stmt, "label")
                val autoPayUrlIndex = CursorUtil.getColumnIndexOrThrow(stmt, "autoPayUrl")
                val hasInfoIndex = CursorUtil.getColumnIndexOrThrow(stmt, "hasInfo")
                val amountIndex = CursorUtil.getColumnIndexOrThrow(stmt, "amount")
                // Rows are appended in the order SQLite returns them. The query has no ORDER BY,
                // so callers should not rely on any particular order.
                val _result = mutableListOf<MyHomeAccountEntity>()
                while (stmt.step()) {
                    val _item_1: MyHomeAccountEntity
                    val _tmpMyId_1: Long
                    _tmpMyId_1 = stmt.getLong(myIdIndex)
                    val _tmpAccount_1: String
                    _tmpAccount_1 = stmt.getText(accountIndex)
                    val _tmpBalance_1: BigDecimal?
                    val _tmp_9: String?
                    _tmp_9 = if (stmt.isNull(balanceIndex)) {
                        null
                    } else {
                        stmt.getText(balanceIndex)
                    }
                    // As in observeAccount, a NULL balance reaches toDecimal as null.
                    _tmpBalance_1 = decimalConverter.toDecimal(_tmp_9)
                    val _tmpCardTypes_1: List<String>
                    val _tmpCardTypesOrNull_1: List<String>? =
                        stringListConverter.stringToList(stmt.getText(cardTypesIndex))
                    // A single undecodable cardTypes value fails the whole emission, not just that
                    // row.
                    if (_tmpCardTypesOrNull_1 == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    _tmpCardTypes_1 = _tmpCardTypesOrNull_1
                    val _tmpHomeId_1: Long
                    _tmpHomeId_1 = stmt.getLong(homeIdIndex)
                    val _tmpLogo_1: String?
                    if (stmt.isNull(logoIndex)) {
                        _tmpLogo_1 = null
                    } else {
                        _tmpLogo_1 = stmt.getText(logoIndex)
                    }
                    val _tmpMaintenance_1: Boolean
                    val _tmp_10: Int
                    // Any nonzero value means maintenance is on.
                    _tmp_10 = stmt.getLong(maintenanceIndex).toInt()
                    _tmpMaintenance_1 = _tmp_10 != 0
                    val _tmpServiceId_1: Long
                    _tmpServiceId_1 = stmt.getLong(serviceIdIndex)
                    val _tmpTitle_1: String
                    _tmpTitle_1 = stmt.getText(titleIndex)
                    val _tmpNotificationAmount_1: BigDecimal?
                    val _tmp_11: String?
                    _tmp_11 = if (stmt.isNull(notificationAmountIndex)) {
                        null
                    } else {
                        stmt.getText(notificationAmountIndex)
                    }
                    _tmpNotificationAmount_1 = decimalConverter.toDecimal(_tmp_11)
                    val _tmpNotificationDate_1: String?
                    if (stmt.isNull(notificationDateIndex)) {
                        _tmpNotificationDate_1 = null
                    } else {
                        _tmpNotificationDate_1 = stmt.getText(notificationDateIndex)
                    }
                    val _tmpMinLimit_1: BigDecimal?
                    val _tmp_12: String?
                    _tmp_12 = if (stmt.isNull(minLimitIndex)) {
                        null
                    } else {
                        stmt.getText(minLimitIndex)
                    }
                    _tmpMinLimit_1 = decimalConverter.toDecimal(_tmp_12)
                    val _tmpMaxLimit_1: BigDecimal?
                    val _tmp_13: String?
                    _tmp_13 = if (stmt.isNull(maxLimitIndex)) {
                        null
                    } else {
                        stmt.getText(maxLimitIndex)
                    }
                    _tmpMaxLimit_1 = decimalConverter.toDecimal(_tmp_13)
                    val _tmpCommissionPercent_1: BigDecimal?
                    val _tmp_14: String?
                    _tmp_14 = if (stmt.isNull(commissionPercentIndex)) {
                        null
                    } else {
                        stmt.getText(commissionPercentIndex)
                    }
                    _tmpCommissionPercent_1 = decimalConverter.toDecimal(_tmp_14)
                    val _tmpCommissionMinAmount_1: BigDecimal?
                    val _tmp_15: String?
                    _tmp_15 = if (stmt.isNull(commissionMinAmountIndex)) {
                        null
                    } else {
                        stmt.getText(commissionMinAmountIndex)
                    }
                    _tmpCommissionMinAmount_1 = decimalConverter.toDecimal(_tmp_15)
                    val _tmpLabel_1: String?
                    if (stmt.isNull(labelIndex)) {
                        _tmpLabel_1 = null
                    } else {
                        _tmpLabel_1 = stmt.getText(labelIndex)
                    }
                    val _tmpAutoPayUrl_1: String?
                    if (stmt.isNull(autoPayUrlIndex)) {
                        _tmpAutoPayUrl_1 = null
                    } else {
                        _tmpAutoPayUrl_1 = stmt.getText(autoPayUrlIndex)
                    }
                    val _tmpHasInfo_1: Boolean
                    val _tmp_16: Int
                    _tmp_16 = stmt.getLong(hasInfoIndex).toInt()
                    _tmpHasInfo_1 = _tmp_16 != 0
                    val _tmpAmount_1: BigDecimal?
                    val _tmp_17: String?
                    _tmp_17 = if (stmt.isNull(amountIndex)) {
                        null
                    } else {
                        stmt.getText(amountIndex)
                    }
                    _tmpAmount_1 = decimalConverter.toDecimal(_tmp_17)
                    // This is the second of the three copies of the row mapping; keep it aligned
                    // with the column indexes above.
                    _item_1 = MyHomeAccountEntity(
                        _tmpMyId_1,
                        _tmpAccount_1,
                        _tmpBalance_1,
                        _tmpCardTypes_1,
                        _tmpHomeId_1,
                        _tmpLogo_1,
                        _tmpMaintenance_1,
                        _tmpServiceId_1,
                        _tmpTitle_1,
                        _tmpNotificationAmount_1,
                        _tmpNotificationDate_1,
                        _tmpMinLimit_1,
                        _tmpMaxLimit_1,
                        _tmpCommissionPercent_1,
                        _tmpCommissionMinAmount_1,
                        _tmpLabel_1,
                        _tmpAutoPayUrl_1,
                        _tmpHasInfo_1,
                        _tmpAmount_1,
                    )
                    // Each row becomes one list element. No details are attached on this path.
                    _result.add(_item_1)
                }
                _result
            } finally {
                stmt.close()
            }
        }

    /**
     * Loads the accounts whose id is in ids, without details. The SQL is built before the DbUtil
     * call so that the placeholder count matches ids.size. Ids with no row are simply absent from
     * the result, and the result order is not tied to the order of ids.
     */
    override suspend fun loadEntities(ids: List<Long>): List<MyHomeAccountEntity> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT * FROM my_home_accounts WHERE id IN (")
        // For example, ids [4, 9, 4] give three placeholders and bind 4, 9 and 4 in order. The IN
        // test still matches rows 4 and 9 only once each, so the result has at most two entities.
        StringUtil.appendPlaceholders(stringBuilder, ids.size)
        val sql = stringBuilder.append(")").toString()
        return DbUtil.performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // SQLite parameters are 1-based, and argIndex advances once per id, so each
                // placeholder receives exactly one value.
                var argIndex = 1
                for (item in ids) {
                    statement.bindLong(argIndex, item)
                    argIndex++
                }
                val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                val accountIndex = CursorUtil.getColumnIndexOrThrow(statement, "account")
                val balanceIndex = CursorUtil.getColumnIndexOrThrow(statement, "balance")
                val cardTypesIndex = CursorUtil.getColumnIndexOrThrow(statement, "cardTypes")
                val homeIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "homeId")
                val logoIndex = CursorUtil.getColumnIndexOrThrow(statement, "logo")
                val maintenanceIndex = CursorUtil.getColumnIndexOrThrow(statement, "maintenance")
                val serviceIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "serviceId")
                val titleIndex = CursorUtil.getColumnIndexOrThrow(statement, "title")
                val notificationAmountIndex =
                    CursorUtil.getColumnIndexOrThrow(statement, "notificationAmount")
                val notificationDateIndex =
                    CursorUtil.getColumnIndexOrThrow(statement, "notificationDate")
                val minLimitIndex = CursorUtil.getColumnIndexOrThrow(statement, "minLimit")
                val maxLimitIndex = CursorUtil.getColumnIndexOrThrow(statement, "maxLimit")
                val commissionPercentIndex =
                    CursorUtil.getColumnIndexOrThrow(statement, "commissionPercent")
                val commissionMinAmountIndex =
                    CursorUtil.getColumnIndexOrThrow(statement, "commissionMinAmount")
                val labelIndex = CursorUtil.getColumnIndexOrThrow(statement, "label")
                val autoPayUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "autoPayUrl")
                val hasInfoIndex = CursorUtil.getColumnIndexOrThrow(statement, "hasInfo")
                val amountIndex = CursorUtil.getColumnIndexOrThrow(statement, "amount")
                val _result = mutableListOf<MyHomeAccountEntity>()
                // Same per-row mapping as observeAccountBalance, applied to the IN query's rows.
                while (statement.step()) {
                    val _item_1: MyHomeAccountEntity
                    val _tmpMyId: Long
                    _tmpMyId = statement.getLong(idIndex)
                    val _tmpAccount: String
                    _tmpAccount = statement.getText(accountIndex)
                    val _tmpBalance: BigDecimal?
                    val _tmp: String?
                    _tmp = if (statement.isNull(balanceIndex)) {
                        null
                    } else {
                        statement.getText(balanceIndex)
                    }
                    // A NULL balance stays null through the converter.
                    _tmpBalance = decimalConverter.toDecimal(_tmp)
                    val _tmpCardTypes: List<String>
                    val _tmpCardTypesOrNull: List<String>? =
                        stringListConverter.stringToList(statement.getText(cardTypesIndex))
                    // As on the other read paths, a null list from the converter aborts the load.
                    if (_tmpCardTypesOrNull == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    _tmpCardTypes = _tmpCardTypesOrNull
                    val _tmpHomeId: Long
                    _tmpHomeId = statement.getLong(homeIdIndex)
                    val _tmpLogo: String?
                    if (statement.isNull(logoIndex)) {
                        _tmpLogo = null
                    } else {
                        _tmpLogo = statement.getText(logoIndex)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_1: Int
                    // Only 0 maps to false.
                    _tmp_1 = statement.getLong(maintenanceIndex).toInt()
                    _tmpMaintenance = _tmp_1 != 0
                    val _tmpServiceId: Long
                    _tmpServiceId = statement.getLong(serviceIdIndex)
                    val _tmpTitle: String
                    _tmpTitle = statement.getText(titleIndex)
                    val _tmpNotificationAmount: BigDecimal?
                    val _tmp_2: String?
                    _tmp_2 = if (statement.isNull(notificationAmountIndex)) {
                        null
                    } else {
                        statement.getText(notificationAmountIndex)
                    }
                    _tmpNotificationAmount = decimalConverter.toDecimal(_tmp_2)
                    val _tmpNotificationDate: String?
                    if (statement.isNull(notificationDateIndex)) {
                        _tmpNotificationDate = null
                    } else {
                        _tmpNotificationDate = statement.getText(notificationDateIndex)
                    }
                    val _tmpMinLimit: BigDecimal?
                    val _tmp_3: String?
                    _tmp_3 = if (statement.isNull(minLimitIndex)) {
                        null
                    } else {
                        statement.getText(minLimitIndex)
                    }
                    _tmpMinLimit = decimalConverter.toDecimal(_tmp_3)
                    val _tmpMaxLimit: BigDecimal?
                    val _tmp_4: String?
                    _tmp_4 = if (statement.isNull(maxLimitIndex)) {
                        null
                    } else {
                        statement.getText(maxLimitIndex)
                    }
                    _tmpMaxLimit = decimalConverter.toDecimal(_tmp_4)
                    val _tmpCommissionPercent: BigDecimal?
                    val _tmp_5: String?
                    _tmp_5 = if (statement.isNull(commissionPercentIndex)) {
                        null
                    } else {
                        statement.getText(commissionPercentIndex)
                    }
                    _tmpCommissionPercent = decimalConverter.toDecimal(_tmp_5)
                    val _tmpCommissionMinAmount: BigDecimal?
                    val _tmp_6: String?
                    _tmp_6 = if (statement.isNull(commissionMinAmountIndex)) {
                        null
                    } else {
                        statement.getText(commissionMinAmountIndex)
                    }
                    _tmpCommissionMinAmount = decimalConverter.toDecimal(_tmp_6)
                    val _tmpLabel: String?
                    if (statement.isNull(labelIndex)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = statement.getText(labelIndex)
                    }
                    val _tmpAutoPayUrl: String?
                    if (statement.isNull(autoPayUrlIndex)) {
                        _tmpAutoPayUrl = null
                    } else {
                        _tmpAutoPayUrl = statement.getText(autoPayUrlIndex)
                    }
                    val _tmpHasInfo: Boolean
                    val _tmp_7: Int
                    _tmp_7 = statement.getLong(hasInfoIndex).toInt()
                    _tmpHasInfo = _tmp_7 != 0
                    val _tmpAmount: BigDecimal?
                    val _tmp_8: String?
                    _tmp_8 = if (statement.isNull(amountIndex)) {
                        null
                    } else {
                        statement.getText(amountIndex)
                    }
                    _tmpAmount = decimalConverter.toDecimal(_tmp_8)
                    // This is the third copy of the row mapping; it uses the same positional
                    // constructor order.
                    _item_1 = MyHomeAccountEntity(
                        _tmpMyId,
                        _tmpAccount,
                        _tmpBalance,
                        _tmpCardTypes,
                        _tmpHomeId,
                        _tmpLogo,
                        _tmpMaintenance,
                        _tmpServiceId,
                        _tmpTitle,
                        _tmpNotificationAmount,
                        _tmpNotificationDate,
                        _tmpMinLimit,
                        _tmpMaxLimit,
                        _tmpCommissionPercent,
                        _tmpCommissionMinAmount,
                        _tmpLabel,
                        _tmpAutoPayUrl,
                        _tmpHasInfo,
                        _tmpAmount,
                    )
                    _result.add(_item_1)
                }
                // Empty when no id matched.
                _result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Delegates to the superclass body, wrapped in DbUtil.performInTransactionSuspending. The
     * superclass result is returned unchanged.
     */
    override suspend fun loadAccountDetails(accounts: List<MyHomeAccountEntity>): List<MyHomeAccountWithDetails> {
        return DbUtil.performInTransactionSuspending(database) {
            super.loadAccountDetails(accounts)
        }
    }

    /**
     * Returns at most the three newest payments for the account, newest first by paymentDate.
     * Payments that share a paymentDate have no defined order between them, and an account with no
     * payments gives an empty list.
     */
    override suspend fun loadAccountItems(accountId: Long): List<MyHomeLastPaymentEntity> {
        return DbUtil.performSuspending(database, true, false) { connection ->
            val sql =
                "SELECT * FROM my_home_last_payments WHERE ownerAccountId = ? ORDER BY paymentDate DESC LIMIT 3"
            val statement = connection.prepare(sql)
            try {
                var argIndex = 1
                statement.bindLong(argIndex, accountId)
                // Columns are matched by name, so this mapping does not depend on the table's
                // column order.
                val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                val ownerAccountIdIndex =
                    CursorUtil.getColumnIndexOrThrow(statement, "ownerAccountId")
                val hintIndex = CursorUtil.getColumnIndexOrThrow(statement, "hint")
                val paymentDateIndex = CursorUtil.getColumnIndexOrThrow(statement, "paymentDate")
                val _result = mutableListOf<MyHomeLastPaymentEntity>()
                while (statement.step()) {
                    val _item_1: MyHomeLastPaymentEntity
                    val _tmpId: Long
                    _tmpId = statement.getLong(idIndex)
                    val _tmpOwnerAccountId: Long
                    _tmpOwnerAccountId = statement.getLong(ownerAccountIdIndex)
                    val _tmpHint: String
                    _tmpHint = statement.getText(hintIndex)
                    val _tmpPaymentDate: Long
                    // paymentDate is read as a Long, the same value the ORDER BY compares.
                    _tmpPaymentDate = statement.getLong(paymentDateIndex)
                    _item_1 = MyHomeLastPaymentEntity(
                        _tmpId,
                        _tmpOwnerAccountId,
                        _tmpHint,
                        _tmpPaymentDate,
                    )
                    _result.add(_item_1)
                }
                _result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Inserts or replaces the whole list inside one DbUtil call, through accountInsertionAdapter's
     * SQL and bindRow.
     */
    override suspend fun pushAccounts(accounts: List<MyHomeAccountEntity>) {
        return DbUtil.performSuspending(database, false, true) { connection ->
            accountInsertionAdapter.executeBatch(connection, accounts)
        }
    }

    /**
     * Despite its name, this writes detail rows rather than accounts, through
     * MyHomeAccountDetailInsertionAdapter.
     */
    override suspend fun saveAccounts(details: List<MyHomeAccountDetailEntity>) {
        return DbUtil.performSuspending(database, false, true) { connection ->
            detailInsertionAdapter.executeBatch(connection, details)
        }
    }

    override suspend fun syncAccounts(
        accounts: List<MyHomeAccountEntity>,
        details: List<MyHomeAccountDetailEntity>,
        homeId: Long
    ) {
        // Like loadAccountDetails, this runs the superclass body inside
        // performInTransactionSuspending and passes accounts, details and homeId through
        // untouched.
        return DbUtil.performInTransactionSuspending(database) {
            super.syncAccounts(accounts, details, homeId)
        }
    }

    /**
     * Writes the given value into notificationAmount, not into balance, and a null clears that
     * column. For example, 250.00 is stored as its converter text in the row whose id is
     * accountId. An unknown id changes no row.
     */
    override suspend fun updateBalance(
        accountId: Long,
        balance: BigDecimal?
    ) {
        return DbUtil.performSuspending(database, false, true) { connection ->
            val sql = "UPDATE my_home_accounts SET notificationAmount = ? WHERE id = ?"
            val statement = connection.prepare(sql)
            try {
                var argIndex = 1
                val decimalValue = decimalConverter.fromDecimal(balance)
                if (decimalValue == null) {
                    statement.bindNull(argIndex)
                } else {
                    statement.bindText(argIndex, decimalValue)
                }
                // Parameter 2 is the WHERE id. The binding order must match the order of the ?
                // marks in the SQL.
                argIndex = 2
                statement.bindLong(argIndex, accountId)
                statement.step()
                Unit
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Writes name into the notificationDate column. A null name stores SQL NULL, and an unknown
     * accountId changes no row.
     */
    override suspend fun updateName(accountId: Long, name: String?) {
        return DbUtil.performSuspending(database, false, true) { connection ->
            val sql = "UPDATE my_home_accounts SET notificationDate = ? WHERE id = ?"
            val statement = connection.prepare(sql)
            try {
                var argIndex = 1
                if (name == null) {
                    statement.bindNull(argIndex)
                } else {
                    statement.bindText(argIndex, name)
                }
                // The id goes into the second placeholder, after the value being written.
                argIndex = 2
                statement.bindLong(argIndex, accountId)
                statement.step()
                Unit
            } finally {
                statement.close()
            }
        }

    }

    /**
     * Appends to each list in detailsByAccountId the detail rows whose ownerAccountId equals that
     * list's key, using one IN query per batch of keys. Lists that match no row stay empty.
     * Because entries are appended, calling this twice on the same map would duplicate the
     * details.
     */
    private fun attachDetails(
        connection: SQLiteConnection,
        detailsByAccountId: LongSparseArray<MutableList<MyHomeAccountDetailEntity>>
    ) {
        // With no keys there is nothing to fill, so no statement is prepared.
        if (detailsByAccountId.isEmpty()) {
            return
        }
        // Too many keys for a single query: fetch them recursively in parts
        if (detailsByAccountId.size() > 999) {
            RelationUtil.recursiveFetch(detailsByAccountId, true) {
                attachDetails(connection, it)
            }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `detailId`,`ownerAccountId`,`label`,`name`,`value` FROM `my_home_account_details` WHERE `ownerAccountId` IN (")
        // At this point the placeholder count equals the map size, which the check above keeps at
        // 999 or fewer.
        val size = detailsByAccountId.size()
        StringUtil.appendPlaceholders(stringBuilder, size)
        stringBuilder.append(")")
        val stringBuilderToString = stringBuilder.toString()
        val statement = connection.prepare(stringBuilderToString)
        var index = 1
        // Keys are bound in keyAt order to positions 1 through size, one per placeholder.
        for (i in 0 until detailsByAccountId.size()) {
            val item = detailsByAccountId.keyAt(i)
            statement.bindLong(index, item)
            index++
        }
        try {
            // This lookup returns -1 when the column is absent. In that case the method returns
            // without adding anything, and finally still closes the statement.
            val ownerAccountIdIndex = CursorUtil.getColumnIndex(
                statement,
                "ownerAccountId"
            )
            if (ownerAccountIdIndex == -1) {
                return
            }
            // These fixed indexes follow the order of the SELECT list (detailId, ownerAccountId,
            // label, name, value). If the SELECT is reordered, these values must change with it.
            val detailIdIndex = 0
            val innerOwnerAccountIdIndex = 1
            val labelIndex = 2
            val nameIndex = 3
            val valueIndex = 4
            while (statement.step()) {
                // Finds the list for this row's owner. A row whose owner is not a key is skipped.
                val holder = detailsByAccountId[statement.getLong(ownerAccountIdIndex)]
                if (holder != null) {
                    val tmpDetailId: Long
                    tmpDetailId = statement.getLong(detailIdIndex)
                    val tmpOwnerAccountId: Long
                    tmpOwnerAccountId = statement.getLong(innerOwnerAccountIdIndex)
                    val tmpDetailLabel: String
                    tmpDetailLabel = statement.getText(labelIndex)
                    val tmpDetailName: String?
                    tmpDetailName = if (statement.isNull(nameIndex)) {
                        null
                    } else {
                        statement.getText(nameIndex)
                    }
                    val tmpDetailValue: String
                    tmpDetailValue = statement.getText(valueIndex)
                    // Details are appended in the order SQLite returns them, and this query does
                    // not fix that order.
                    holder.add(
                        MyHomeAccountDetailEntity(
                            tmpDetailId,
                            tmpOwnerAccountId,
                            tmpDetailLabel,
                            tmpDetailName,
                            tmpDetailValue
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    companion object {
        /**
         * Returns an empty list. The converters used above are created directly as fields of this
         * class.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/*
 * Stores and reads Communal rows in the communal table, split by language and by the
 * isMyHomePopular flag. Writes go through insertionAdapter, which binds each entity's fields in a
 * fixed order to a replace-on-conflict insert. The two delete methods clear either the popular or
 * the non-popular rows of one language. Reads return Flows tied to the communal table; they map
 * every row back to a Communal and decode cardTypes with the shared converter. Writing methods run
 * inside a write transaction, and the two inherited flows are wrapped so that their inherited
 * steps share one transaction.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.Communal

class CommunalDao(private val database: AppDatabase) : AbstractCommunalDao() {

    /**
     * Shared by the insert binding and both row readers, so cardTypes is encoded and decoded by
     * the same instance; the readers reach it through their dao argument.
     */
    private val converter = StringListTypeConvertor()

    /**
     * Binds one Communal per row, and bind positions 1 to 14 follow the column list in getSql, so
     * adding or reordering a column means changing both together.
     */
    private val insertionAdapter = object : StatementBinder<Communal>() {

        override fun bindRow(statement: SQLiteStatement, value: Communal) {
            statement.bindLong(1, value.localId)
            statement.bindLong(2, value.id)
            statement.bindLong(3, value.categoryId)
            statement.bindText(4, value.image)
            statement.bindText(5, value.name)
            // The list is stored as a single text value and read back with stringToList; a stored
            // string that this maps to null makes the readers fail with error.
            statement.bindText(6, converter.listToString(value.cardTypes))
            statement.bindText(7, value.shortName)
            statement.bindText(8, value.icon)
            statement.bindLong(9, value.version)
            // apiVersion is an Int widened to a long here and narrowed back with toInt when read.
            statement.bindLong(10, value.apiVersion.toLong())
            // Booleans are stored as 1 or 0, and readers treat any nonzero value as true.
            statement.bindLong(11, if (value.maintenance) 1 else 0)
            statement.bindLong(12, if (value.visible) 1 else 0)
            statement.bindText(13, value.lang)
            statement.bindLong(14, if (value.isMyHomePopular) 1 else 0)
        }

        // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing, and
        // nullif(?, 0) turns a localId of 0 into NULL, so such an entity is inserted with NULL in
        // that column rather than 0.
        override fun getSql(): String =
            "INSERT OR REPLACE INTO `communal` (`localId`,`id`,`categoryId`,`image`,`name`,`cardTypes`,`shortName`,`icon`,`version`,`apiVersion`,`maintenance`,`visible`,`lang`,`isMyHomePopular`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override  suspend fun requestCode(lang: String) {
        // Removes only rows with isMyHomePopular = 0 for the given language and leaves popular
        // rows and other languages untouched; the transaction is writable and deferred, so SQLite
        // takes its locks when the delete first touches the table.
        performInTransactionBlocking(
            db = database,
            isReadOnly = false,
            deferred = true
        ) { connection ->
            deleteNotPopularByLang(
                query = "DELETE FROM communal WHERE isMyHomePopular = 0 AND lang = ?",
                lang = lang,
                connection = connection
            )
        }
    }

    override  suspend fun requestToken(lang: String) {
        // Mirror of requestCode: removes only the popular rows of this language.
        performInTransactionBlocking(
            db = database,
            isReadOnly = false,
            deferred = true
        ) { connection ->
            deletePopularByLang(
                query = "DELETE FROM communal WHERE isMyHomePopular = 1 AND lang = ?",
                lang = lang,
                connection = connection
            )
        }
    }

    /**
     * Binds lang to the single placeholder and steps once, which runs the delete; finally closes
     * the statement even if binding or stepping throws.
     */
    private fun deleteNotPopularByLang(query: String, lang: String, connection: SQLiteConnection) {
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, lang)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Same steps as deleteNotPopularByLang, and the popularity filter comes only from the query
     * text passed in.
     */
    private fun deletePopularByLang(query: String, lang: String, connection: SQLiteConnection) {
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, lang)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Emits at most three non-popular rows for the language; the flow is tied to the communal
     * table and runs its query outside a transaction. With no ORDER BY, SQLite decides which rows
     * fill the limit.
     */
    override fun createCodeNode(lang: String): Flow<List<Communal>> =
        RoomFlowFactory.createFlow(
            db = database,
            inTransaction = false,
            tableNames = arrayOf("communal")) { connection ->
            queryNotPopularByLang(
                query = "SELECT * FROM communal WHERE isMyHomePopular = 0 AND lang = ? LIMIT 3",
                lang = lang,
                dao = this,
                connection = connection
            )
        }


    /**
     * Same as createCodeNode but for popular rows, capped at five.
     */
    override fun createTokenNode(lang: String): Flow<List<Communal>> =  RoomFlowFactory.createFlow(
        db = database,
        inTransaction = false,
        tableNames = arrayOf("communal")) { connection ->
        queryPopularByLang(
            query = "SELECT * FROM communal WHERE isMyHomePopular = 1 AND lang = ? LIMIT 5",
            lang = lang,
            dao = this,
            connection = connection
        )
    }

    private fun queryNotPopularByLang(query: String, lang: String, dao: CommunalDao, connection: SQLiteConnection): List<Communal> {
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, lang)

            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of the fourteen names, so a renamed column fails here
            // instead of yielding a wrong read.
            val columnIndices = mutableMapOf<String, Int>()
            val columnNames = listOf(
                "localId", "id", "categoryId", "image", "name", "cardTypes",
                "shortName", "icon", "version", "apiVersion", "maintenance",
                "visible", "lang", "isMyHomePopular"
            )
            columnNames.forEach { name ->
                columnIndices[name] = CursorUtil.getColumnIndexOrThrow(statement, name)
            }

            val result = mutableListOf<Communal>()
            // Each step() that returns true yields one row, and an empty result gives an empty
            // list rather than a failure.
            while (statement.step()) {
                // cardTypes must decode to a non-null list, otherwise error aborts the whole read;
                // the three flag columns are read as longs and become true when nonzero.
                result.add(
                    Communal(
                        localId = statement.getLong(columnIndices["localId"]!!),
                        id = statement.getLong(columnIndices["id"]!!),
                        categoryId = statement.getLong(columnIndices["categoryId"]!!),
                        image = statement.getText(columnIndices["image"]!!),
                        name = statement.getText(columnIndices["name"]!!),
                        cardTypes = dao.converter.stringToList(statement.getText(columnIndices["cardTypes"]!!))
                            ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."),
                        shortName = statement.getText(columnIndices["shortName"]!!),
                        icon = statement.getText(columnIndices["icon"]!!),
                        version = statement.getLong(columnIndices["version"]!!),
                        apiVersion = statement.getLong(columnIndices["apiVersion"]!!).toInt(),
                        maintenance = statement.getLong(columnIndices["maintenance"]!!).toInt() != 0,
                        visible = statement.getLong(columnIndices["visible"]!!).toInt() != 0,
                        lang = statement.getText(columnIndices["lang"]!!),
                        isMyHomePopular = statement.getLong(columnIndices["isMyHomePopular"]!!).toInt() != 0
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Same mapping as queryNotPopularByLang; only the query text passed by createTokenNode
     * differs.
     */
    private fun queryPopularByLang(query: String, lang: String, dao: CommunalDao, connection: SQLiteConnection): List<Communal> {
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, lang)

            val columnIndices = mutableMapOf<String, Int>()
            val columnNames = listOf(
                "localId", "id", "categoryId", "image", "name", "cardTypes",
                "shortName", "icon", "version", "apiVersion", "maintenance",
                "visible", "lang", "isMyHomePopular"
            )
            columnNames.forEach { name ->
                columnIndices[name] = CursorUtil.getColumnIndexOrThrow(statement, name)
            }

            val result = mutableListOf<Communal>()
            while (statement.step()) {
                result.add(
                    Communal(
                        localId = statement.getLong(columnIndices["localId"]!!),
                        id = statement.getLong(columnIndices["id"]!!),
                        categoryId = statement.getLong(columnIndices["categoryId"]!!),
                        image = statement.getText(columnIndices["image"]!!),
                        name = statement.getText(columnIndices["name"]!!),
                        cardTypes = dao.converter.stringToList(statement.getText(columnIndices["cardTypes"]!!))
                            ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."),
                        shortName = statement.getText(columnIndices["shortName"]!!),
                        icon = statement.getText(columnIndices["icon"]!!),
                        version = statement.getLong(columnIndices["version"]!!),
                        apiVersion = statement.getLong(columnIndices["apiVersion"]!!).toInt(),
                        maintenance = statement.getLong(columnIndices["maintenance"]!!).toInt() != 0,
                        visible = statement.getLong(columnIndices["visible"]!!).toInt() != 0,
                        lang = statement.getText(columnIndices["lang"]!!),
                        isMyHomePopular = statement.getLong(columnIndices["isMyHomePopular"]!!).toInt() != 0
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Inserts the whole list inside one write transaction through insertionAdapter, so rows that
     * clash with existing keys replace them together.
     */
    override suspend fun submit(communal: List<Communal>) {
        performInTransactionBlocking(
            db = database,
            isReadOnly = false,
            deferred = true
        ) { connection ->
            insertionAdapter.executeBatch(connection, communal)
        }
    }

    // Runs the inherited implementation inside a single transaction.
    override suspend fun startCodeFlow(communal: List<Communal>, lang: String) {
        // Unlike the other writers, this uses the suspending transaction helper, whose block
        // accepts the inherited suspend call.
        performInTransactionSuspending(database){
            super.startCodeFlow(communal, lang)
        }
    }

    // Runs the inherited implementation inside a single transaction.
    override suspend fun startTokenFlow(communal: List<Communal>, lang: String) {
        performInTransactionSuspending(database){
            super.startTokenFlow(communal, lang)
        }
    }

    companion object {
        // No type converters have to be supplied from outside.
        fun requiredConverters(): List<Any> = emptyList()
    }

}

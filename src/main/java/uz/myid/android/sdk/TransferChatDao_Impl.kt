/*
 * Reads and writes rows of the SQLite table `transfer` as TransferChat objects, carrying out the
 * abstract TransferChatDao contract on top of a RoomDatabase. Most methods prepare one SQL
 * statement on a connection lent by Room's performBlocking, performSuspending or createFlow
 * helpers, bind arguments by position, step it and close it in a finally block. Writes go either
 * through one shared insert adapter or through single UPDATE or DELETE statements keyed on chatId.
 * Reads map each result row column by column into a TransferChat, using a ChatTypeConverter for
 * the type column and 0/1 integers for the four flags. The Flow-returning queries watch the
 * transfer table, so writes that change it make them re-run and emit again.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.TransferChat

/**
 * The restricted-API lint warning is suppressed because the class calls Room helpers such as
 * performBlocking, performSuspending, createFlow, getColumnIndexOrThrow and appendPlaceholders,
 * which Room marks as internal to its own library group.
 */
@SuppressLint("RestrictedApi")
class TransferChatDao_Impl(private val __db: RoomDatabase) : TransferChatDao() {
  /**
   * A single converter instance is shared by the insert adapter and every read path.
   * fromCardSource turns the type field into the text stored in the type column, and toCardSource
   * turns that text back. The two must round-trip, or rows will read back with a different type
   * than was written. The literals 'card' and 'phone' in the filtering queries are compared
   * against this same stored text.
   */
  private val __converters: ChatTypeConverter = ChatTypeConverter()
  /**
   * Reusable insert adapter used by both insert and insertAll. It supplies the SQL and the
   * per-entity binding, and it prepares and closes the statement itself.
   */
  private val __insertAdapterOfTransferChat: EntityInsertAdapter<TransferChat> = object :
      EntityInsertAdapter<TransferChat>() {
    // INSERT OR REPLACE means a new row that collides with an existing one on a primary or unique
    // key deletes the old row and writes this one in full. Every column, including unreadCount and
    // the flags, then takes the entity's values. nullif(?, 0) stores NULL instead of 0 for the id,
    // so an entity built with id 0 is never written with a literal id of 0. The 19 column names
    // listed here fix the parameter positions used in bind.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `transfer` (`id`,`chatId`,`name`,`participant`,`participantMasked`,`lastMessageId`,`lastMessageDate`,`type`,`imageUrl`,`unreadCount`,`cardNumberHash`,`pinned`,`isFavorite`,`isIdentified`,`isPremium`,`profileName`,`logoCardtypeWhite`,`logoBankWhite`,`bankColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds each TransferChat field to the position of its column in createQuery, 1 through 19.
    // Moving a column in the SQL without moving its bind call here would write values into the
    // wrong columns without any error. Nullable fields get bindNull when absent, so the column
    // receives SQL NULL rather than a placeholder value.
    protected override fun bind(statement: SQLiteStatement, entity: TransferChat) {
      // Position 1 is the id. A value of 0 reaches the nullif in the query and becomes NULL there;
      // any other value is written as given.
      statement.bindLong(1, entity.id)
      // chatId is nullable. A row stored with a NULL chatId is never matched by the chatId = ?
      // filters in the update, select and delete methods below, because NULL compared with any
      // value is not true.
      if (entity.chatId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, entity.chatId)
      }
      // name and participant are non-null and bound as text directly. participant is the column
      // whose spaces the search queries strip before matching.
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.participant)
      if (entity.participantMasked == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, entity.participantMasked)
      }
      if (entity.lastMessageId == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, entity.lastMessageId)
      }
      if (entity.lastMessageDate == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, entity.lastMessageDate)
      }
      // The type is stored as the text produced by the converter. This column always receives a
      // value on write, and the read paths call getText on it without a null check.
      statement.bindText(8, __converters.fromCardSource(entity.type))
      if (entity.imageUrl == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, entity.imageUrl)
      }
      // unreadCount is an Int widened to Long for binding. Reading it back narrows it with toInt,
      // which keeps only the low 32 bits, but any value that started as an Int survives the round
      // trip unchanged.
      statement.bindLong(10, entity.unreadCount.toLong())
      if (entity.cardNumberHash == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, entity.cardNumberHash)
      }
      // Flags are stored as integers, true as 1 and false as 0. The readers treat any non-zero
      // value as true. The queries that filter on pinned = 1 or isFavorite = 1 rely on exactly 1
      // being written here.
      val _tmp: Int = if (entity.pinned) 1 else 0
      statement.bindLong(12, _tmp.toLong())
      val _tmp_1: Int = if (entity.isFavorite) 1 else 0
      statement.bindLong(13, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isIdentified) 1 else 0
      statement.bindLong(14, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.isPremium) 1 else 0
      statement.bindLong(15, _tmp_3.toLong())
      if (entity.profileName == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, entity.profileName)
      }
      if (entity.logoCardtypeWhite == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, entity.logoCardtypeWhite)
      }
      if (entity.logoBankWhite == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, entity.logoBankWhite)
      }
      if (entity.bankColor == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, entity.bankColor)
      }
    }
  }

  /**
   * Sets unreadCount to 0 on every row whose chatId equals the argument and leaves all other
   * columns as they are. Nothing is returned. If no row matches, the statement changes nothing and
   * raises no error.
   */
  public override suspend fun loadById(chatId: Long) {
    // The arguments false, true select a write (not read-only) that runs inside a transaction. The
    // caller suspends instead of blocking its thread.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE transfer SET unreadCount = 0 WHERE chatId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder takes position 1.
        _stmt.bindLong(_argIndex, chatId)
        // One step executes the UPDATE; there are no result rows to walk through.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws,
        // so it is not left open on the borrowed connection.
        _stmt.close()
      }
    }
  }

  /**
   * Sets pinned to 1 for every row with the given chatId. The counterpart that sets it back to 0
   * is existsById. Afterwards those rows satisfy the pinned = 1 filters in observeSummaries and
   * deleteAll.
   */
  public override suspend fun fetchById(chatId: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE transfer SET pinned = 1 WHERE chatId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the row whose chatId matches, or null when none does. It emits again each time the
   * transfer table changes, so a row that is deleted later produces a null emission.
   */
  public override fun observeById(chatId: Long): Flow<TransferChat?> {
    // The columns are listed explicitly, in the same order as the TransferChat constructor. That
    // order is what lets the reader below use fixed positions 0 to 18 instead of looking columns
    // up by name.
    val _sql: String =
        "SELECT id,chatId,name,participant,participantMasked,lastMessageId ,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash, pinned, isFavorite, isIdentified, isPremium,profileName,logoCardtypeWhite,logoBankWhite,bankColor FROM transfer WHERE chatId=?"
    // With inTransaction false, createFlow re-runs this block whenever Room reports a change to
    // the transfer table named here. The block therefore prepares a fresh statement on each run
    // and closes it before returning.
    return createFlow(__db, false, arrayOf("transfer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        // These fixed positions mirror the SELECT list above: id is 0, chatId is 1, and so on up
        // to bankColor at 18. Editing the column list without renumbering these would read values
        // from the wrong columns.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfChatId: Int = 1
        val _columnIndexOfName: Int = 2
        val _columnIndexOfParticipant: Int = 3
        val _columnIndexOfParticipantMasked: Int = 4
        val _columnIndexOfLastMessageId: Int = 5
        val _columnIndexOfLastMessageDate: Int = 6
        val _columnIndexOfType: Int = 7
        val _columnIndexOfImageUrl: Int = 8
        val _columnIndexOfUnreadCount: Int = 9
        val _columnIndexOfCardNumberHash: Int = 10
        val _columnIndexOfPinned: Int = 11
        val _columnIndexOfIsFavorite: Int = 12
        val _columnIndexOfIsIdentified: Int = 13
        val _columnIndexOfIsPremium: Int = 14
        val _columnIndexOfProfileName: Int = 15
        val _columnIndexOfLogoCardtypeWhite: Int = 16
        val _columnIndexOfLogoBankWhite: Int = 17
        val _columnIndexOfBankColor: Int = 18
        val _result: TransferChat?
        if (_stmt.step()) {
          // Nullable columns are checked with isNull before reading. The non-null ones (id, name,
          // participant, type, unreadCount and the four flags) are read directly. Flags map back
          // to Boolean as value != 0, so a stored 1 gives true and 0 gives false.
          _result = TransferChat(_stmt.getLong(_columnIndexOfId), if (_stmt.isNull(_columnIndexOfChatId)) null else _stmt.getLong(_columnIndexOfChatId), _stmt.getText(_columnIndexOfName), _stmt.getText(_columnIndexOfParticipant), if (_stmt.isNull(_columnIndexOfParticipantMasked)) null else _stmt.getText(_columnIndexOfParticipantMasked), if (_stmt.isNull(_columnIndexOfLastMessageId)) null else _stmt.getLong(_columnIndexOfLastMessageId), if (_stmt.isNull(_columnIndexOfLastMessageDate)) null else _stmt.getLong(_columnIndexOfLastMessageDate), __converters.toCardSource(_stmt.getText(_columnIndexOfType)), if (_stmt.isNull(_columnIndexOfImageUrl)) null else _stmt.getText(_columnIndexOfImageUrl), _stmt.getLong(_columnIndexOfUnreadCount).toInt(), if (_stmt.isNull(_columnIndexOfCardNumberHash)) null else _stmt.getText(_columnIndexOfCardNumberHash), _stmt.getLong(_columnIndexOfPinned).toInt() != 0, _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0, _stmt.getLong(_columnIndexOfIsIdentified).toInt() != 0, _stmt.getLong(_columnIndexOfIsPremium).toInt() != 0, if (_stmt.isNull(_columnIndexOfProfileName)) null else _stmt.getText(_columnIndexOfProfileName), if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) null else _stmt.getText(_columnIndexOfLogoCardtypeWhite), if (_stmt.isNull(_columnIndexOfLogoBankWhite)) null else _stmt.getText(_columnIndexOfLogoBankWhite), if (_stmt.isNull(_columnIndexOfBankColor)) null else _stmt.getText(_columnIndexOfBankColor))
        } else {
          // No matching row gives a null result rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of observeById. It uses the same SQL and the same first-row mapping, but returns
   * a single value to a suspending caller and does not watch for later changes.
   */
  public override suspend fun queryById(chatId: Long): TransferChat? {
    val _sql: String =
        "SELECT id,chatId,name,participant,participantMasked,lastMessageId ,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash, pinned, isFavorite, isIdentified, isPremium,profileName,logoCardtypeWhite,logoBankWhite,bankColor FROM transfer WHERE chatId=?"
    // The arguments true, false select a read-only access without a transaction, which is all a
    // single SELECT needs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // chatId fills the only placeholder, in the WHERE clause.
        _stmt.bindLong(_argIndex, chatId)
        val _columnIndexOfId: Int = 0
        val _columnIndexOfChatId: Int = 1
        val _columnIndexOfName: Int = 2
        val _columnIndexOfParticipant: Int = 3
        val _columnIndexOfParticipantMasked: Int = 4
        val _columnIndexOfLastMessageId: Int = 5
        val _columnIndexOfLastMessageDate: Int = 6
        val _columnIndexOfType: Int = 7
        val _columnIndexOfImageUrl: Int = 8
        val _columnIndexOfUnreadCount: Int = 9
        val _columnIndexOfCardNumberHash: Int = 10
        val _columnIndexOfPinned: Int = 11
        val _columnIndexOfIsFavorite: Int = 12
        val _columnIndexOfIsIdentified: Int = 13
        val _columnIndexOfIsPremium: Int = 14
        val _columnIndexOfProfileName: Int = 15
        val _columnIndexOfLogoCardtypeWhite: Int = 16
        val _columnIndexOfLogoBankWhite: Int = 17
        val _columnIndexOfBankColor: Int = 18
        val _result: TransferChat?
        if (_stmt.step()) {
          _result = TransferChat(_stmt.getLong(_columnIndexOfId), if (_stmt.isNull(_columnIndexOfChatId)) null else _stmt.getLong(_columnIndexOfChatId), _stmt.getText(_columnIndexOfName), _stmt.getText(_columnIndexOfParticipant), if (_stmt.isNull(_columnIndexOfParticipantMasked)) null else _stmt.getText(_columnIndexOfParticipantMasked), if (_stmt.isNull(_columnIndexOfLastMessageId)) null else _stmt.getLong(_columnIndexOfLastMessageId), if (_stmt.isNull(_columnIndexOfLastMessageDate)) null else _stmt.getLong(_columnIndexOfLastMessageDate), __converters.toCardSource(_stmt.getText(_columnIndexOfType)), if (_stmt.isNull(_columnIndexOfImageUrl)) null else _stmt.getText(_columnIndexOfImageUrl), _stmt.getLong(_columnIndexOfUnreadCount).toInt(), if (_stmt.isNull(_columnIndexOfCardNumberHash)) null else _stmt.getText(_columnIndexOfCardNumberHash), _stmt.getLong(_columnIndexOfPinned).toInt() != 0, _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0, _stmt.getLong(_columnIndexOfIsIdentified).toInt() != 0, _stmt.getLong(_columnIndexOfIsPremium).toInt() != 0, if (_stmt.isNull(_columnIndexOfProfileName)) null else _stmt.getText(_columnIndexOfProfileName), if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) null else _stmt.getText(_columnIndexOfLogoCardtypeWhite), if (_stmt.isNull(_columnIndexOfLogoBankWhite)) null else _stmt.getText(_columnIndexOfLogoBankWhite), if (_stmt.isNull(_columnIndexOfBankColor)) null else _stmt.getText(_columnIndexOfBankColor))
        } else {
          // As in observeById, an empty result yields null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns card-type rows whose participant, with spaces removed, starts with the query. It
   * blocks the calling thread until the read finishes and returns a plain list with no ordering
   * imposed.
   */
  public override fun getByName(query: String): List<TransferChat> {
    // REPLACE strips every space from the stored participant before matching, and ? || '%' turns
    // the query into a prefix pattern. For example, a stored '12 34 56' becomes '123456', so the
    // query '123' matches while '12 3' does not, because the query keeps its own space. SQLite's
    // LIKE ignores ASCII letter case. An empty query gives the pattern '%', which matches every
    // card row.
    val _sql: String = "SELECT * FROM transfer WHERE type = 'card' AND REPLACE(participant, ' ', '') LIKE ? || '%'"
    // The arguments true, false select a read-only access with no transaction. Unlike the suspend
    // methods, this runs on the caller's thread.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query is bound as a parameter, not spliced into the SQL text, so it is treated as a
        // value. Within the LIKE pattern, its % and _ characters act as wildcards.
        _stmt.bindText(_argIndex, query)
        // SELECT * leaves column order to the table definition, so each column's position is
        // looked up by name. A column missing from the result throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParticipant: Int = getColumnIndexOrThrow(_stmt, "participant")
        val _columnIndexOfParticipantMasked: Int = getColumnIndexOrThrow(_stmt, "participantMasked")
        val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMessageId")
        val _columnIndexOfLastMessageDate: Int = getColumnIndexOrThrow(_stmt, "lastMessageDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfCardNumberHash: Int = getColumnIndexOrThrow(_stmt, "cardNumberHash")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsIdentified: Int = getColumnIndexOrThrow(_stmt, "isIdentified")
        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profileName")
        val _columnIndexOfLogoCardtypeWhite: Int = getColumnIndexOrThrow(_stmt, "logoCardtypeWhite")
        val _columnIndexOfLogoBankWhite: Int = getColumnIndexOrThrow(_stmt, "logoBankWhite")
        val _columnIndexOfBankColor: Int = getColumnIndexOrThrow(_stmt, "bankColor")
        val _result: MutableList<TransferChat> = mutableListOf()
        // Each step advances to the next matching row until none are left. Every row becomes one
        // TransferChat, added in the order SQLite returns them.
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          // The type text is read without a null check and passed to the converter. This depends
          // on every stored row having a type, which bind always writes.
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          // The value is stored as a 64-bit integer and narrowed to Int here. Values written from
          // an Int come back unchanged.
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          // The pinned flag reads as true for any non-zero stored integer.
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          // Constructor arguments are positional, in the same order as the table's columns.
          // Swapping two of the same type, such as the two String? logo fields, would still
          // compile and would silently exchange their values.
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        // No match gives an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with isFavorite = 1, whatever its type, as a blocking read. The query has no
   * ORDER BY, so the list order is whatever SQLite produces.
   */
  public override fun getAll(): List<TransferChat> {
    val _sql: String = "SELECT id,chatId,name,participant,participantMasked,lastMessageId ,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash, pinned, isFavorite, isIdentified, isPremium,profileName,logoCardtypeWhite,logoBankWhite,bankColor FROM transfer WHERE isFavorite = 1"
    // Read-only with no transaction, run on the calling thread.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The fixed positions follow the explicit SELECT list, so no lookup by name is needed.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfChatId: Int = 1
        val _columnIndexOfName: Int = 2
        val _columnIndexOfParticipant: Int = 3
        val _columnIndexOfParticipantMasked: Int = 4
        val _columnIndexOfLastMessageId: Int = 5
        val _columnIndexOfLastMessageDate: Int = 6
        val _columnIndexOfType: Int = 7
        val _columnIndexOfImageUrl: Int = 8
        val _columnIndexOfUnreadCount: Int = 9
        val _columnIndexOfCardNumberHash: Int = 10
        val _columnIndexOfPinned: Int = 11
        val _columnIndexOfIsFavorite: Int = 12
        val _columnIndexOfIsIdentified: Int = 13
        val _columnIndexOfIsPremium: Int = 14
        val _columnIndexOfProfileName: Int = 15
        val _columnIndexOfLogoCardtypeWhite: Int = 16
        val _columnIndexOfLogoBankWhite: Int = 17
        val _columnIndexOfBankColor: Int = 18
        val _result: MutableList<TransferChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        // The list is empty when no row is marked as favorite.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches the whole table and emits every row each time it changes, newest lastMessageDate
   * first.
   */
  public override fun observeAll(): Flow<List<TransferChat>> {
    // DESC puts the largest lastMessageDate first. SQLite sorts NULL below every number, so rows
    // with no lastMessageDate come last. Rows with equal dates have no defined order among
    // themselves.
    val _sql: String = "SELECT * FROM transfer ORDER BY lastMessageDate DESC"
    // This block re-runs on each change to transfer and builds a new list every time.
    return createFlow(__db, false, arrayOf("transfer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by name because the query uses SELECT *.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParticipant: Int = getColumnIndexOrThrow(_stmt, "participant")
        val _columnIndexOfParticipantMasked: Int = getColumnIndexOrThrow(_stmt, "participantMasked")
        val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMessageId")
        val _columnIndexOfLastMessageDate: Int = getColumnIndexOrThrow(_stmt, "lastMessageDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfCardNumberHash: Int = getColumnIndexOrThrow(_stmt, "cardNumberHash")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsIdentified: Int = getColumnIndexOrThrow(_stmt, "isIdentified")
        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profileName")
        val _columnIndexOfLogoCardtypeWhite: Int = getColumnIndexOrThrow(_stmt, "logoCardtypeWhite")
        val _columnIndexOfLogoBankWhite: Int = getColumnIndexOrThrow(_stmt, "logoBankWhite")
        val _columnIndexOfBankColor: Int = getColumnIndexOrThrow(_stmt, "bankColor")
        // A fresh list is built per emission, so a collector holding an earlier list never sees it
        // change.
        val _result: MutableList<TransferChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live search over phone-type rows. It emits those whose space-stripped participant contains the
   * query anywhere, newest first, and re-emits on any change to the table.
   */
  public override fun observeByTitle(query: String): Flow<List<TransferChat>> {
    // '%' || ? || '%' makes a contains match, unlike the prefix match in getByName. For example,
    // with query '345', a participant '12 34 56' becomes '123456' and matches. An empty query
    // gives the pattern '%%', which matches every phone row.
    val _sql: String = "SELECT * FROM transfer WHERE REPLACE(participant, ' ', '') LIKE '%' || ? || '%' and type = 'phone' ORDER BY lastMessageDate DESC"
    return createFlow(__db, false, arrayOf("transfer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // query is the only parameter; the type filter is a literal in the SQL.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParticipant: Int = getColumnIndexOrThrow(_stmt, "participant")
        val _columnIndexOfParticipantMasked: Int = getColumnIndexOrThrow(_stmt, "participantMasked")
        val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMessageId")
        val _columnIndexOfLastMessageDate: Int = getColumnIndexOrThrow(_stmt, "lastMessageDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfCardNumberHash: Int = getColumnIndexOrThrow(_stmt, "cardNumberHash")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsIdentified: Int = getColumnIndexOrThrow(_stmt, "isIdentified")
        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profileName")
        val _columnIndexOfLogoCardtypeWhite: Int = getColumnIndexOrThrow(_stmt, "logoCardtypeWhite")
        val _columnIndexOfLogoBankWhite: Int = getColumnIndexOrThrow(_stmt, "logoBankWhite")
        val _columnIndexOfBankColor: Int = getColumnIndexOrThrow(_stmt, "bankColor")
        val _result: MutableList<TransferChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          // Each matching row becomes one list entry, in the date order set by the query.
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits all phone-type rows, newest lastMessageDate first, and re-emits whenever the transfer
   * table changes. Unlike observeByTitle, it applies no text filter.
   */
  public override fun observeLatest(): Flow<List<TransferChat>> {
    // The literal 'phone' must equal the text the converter writes for that type, because the
    // comparison is made on stored text.
    val _sql: String = "SELECT * FROM transfer WHERE type = 'phone' ORDER BY lastMessageDate DESC"
    // Rows of other types never appear here, but a change to them still invalidates the table and
    // causes a re-query.
    return createFlow(__db, false, arrayOf("transfer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParticipant: Int = getColumnIndexOrThrow(_stmt, "participant")
        val _columnIndexOfParticipantMasked: Int = getColumnIndexOrThrow(_stmt, "participantMasked")
        val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMessageId")
        val _columnIndexOfLastMessageDate: Int = getColumnIndexOrThrow(_stmt, "lastMessageDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfCardNumberHash: Int = getColumnIndexOrThrow(_stmt, "cardNumberHash")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsIdentified: Int = getColumnIndexOrThrow(_stmt, "isIdentified")
        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profileName")
        val _columnIndexOfLogoCardtypeWhite: Int = getColumnIndexOrThrow(_stmt, "logoCardtypeWhite")
        val _columnIndexOfLogoBankWhite: Int = getColumnIndexOrThrow(_stmt, "logoBankWhite")
        val _columnIndexOfBankColor: Int = getColumnIndexOrThrow(_stmt, "bankColor")
        val _result: MutableList<TransferChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits rows that are pinned, favorite or both, in no set order, and re-emits on each change to
   * the table. deleteAll removes exactly this set of rows.
   */
  public override fun observeSummaries(): Flow<List<TransferChat>> {
    // OR includes a row if either flag is 1. A row with both flags set is still returned only
    // once.
    val _sql: String = "SELECT id,chatId,name,participant,participantMasked,lastMessageId ,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash, pinned, isFavorite, isIdentified, isPremium,profileName,logoCardtypeWhite,logoBankWhite,bankColor FROM transfer WHERE pinned = 1 OR isFavorite = 1"
    return createFlow(__db, false, arrayOf("transfer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The fixed positions match the explicit column list.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfChatId: Int = 1
        val _columnIndexOfName: Int = 2
        val _columnIndexOfParticipant: Int = 3
        val _columnIndexOfParticipantMasked: Int = 4
        val _columnIndexOfLastMessageId: Int = 5
        val _columnIndexOfLastMessageDate: Int = 6
        val _columnIndexOfType: Int = 7
        val _columnIndexOfImageUrl: Int = 8
        val _columnIndexOfUnreadCount: Int = 9
        val _columnIndexOfCardNumberHash: Int = 10
        val _columnIndexOfPinned: Int = 11
        val _columnIndexOfIsFavorite: Int = 12
        val _columnIndexOfIsIdentified: Int = 13
        val _columnIndexOfIsPremium: Int = 14
        val _columnIndexOfProfileName: Int = 15
        val _columnIndexOfLogoCardtypeWhite: Int = 16
        val _columnIndexOfLogoBankWhite: Int = 17
        val _columnIndexOfBankColor: Int = 18
        val _result: MutableList<TransferChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes one chat through the shared adapter. Because the adapter uses INSERT OR REPLACE, a
   * conflicting row is replaced rather than causing an error.
   */
  public override fun insert(chat: TransferChat) {
    // The arguments false, true select a blocking write wrapped in a transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTransferChat.insert(_connection, chat)
    }
  }

  /**
   * Runs the base class's replaceChat body inside one blocking write transaction. All the DAO
   * calls that body makes are committed together or, if it throws, rolled back together. The body
   * is reached through super@TransferChatDao_Impl, while the calls it makes still dispatch to the
   * overrides in this class.
   */
  public override fun replaceChat(chat: TransferChat): Unit = performBlocking(__db, false, true) {
    super@TransferChatDao_Impl.replaceChat(chat)
  }

  /**
   * Same transaction wrapper for replaceAll, so whatever the base body does with the list happens
   * as one unit.
   */
  public override fun replaceAll(chats: List<TransferChat>): Unit = performBlocking(__db, false, true) {
    super@TransferChatDao_Impl.replaceAll(chats)
  }

  /**
   * Same wrapper for replaceChats. A nested write made by the base body joins this transaction
   * instead of starting its own.
   */
  public override fun replaceChats(chats: List<TransferChat>): Unit = performBlocking(__db, false, true) {
    super@TransferChatDao_Impl.replaceChats(chats)
  }

  /**
   * Same wrapper for replaceAllOverwrite. Flows watching the table are told of the change once the
   * transaction ends, so they see the combined result rather than each intermediate step.
   */
  public override fun replaceAllOverwrite(chats: List<TransferChat>): Unit = performBlocking(__db, false, true) {
    super@TransferChatDao_Impl.replaceAllOverwrite(chats)
  }

  /**
   * Writes the given name into every row whose chatId matches. Other columns are untouched, and no
   * match means no change.
   */
  public override suspend fun updateStatus(chatId: Long, name: String) {
    // Parameter 1 is the new name and parameter 2 is the chatId. This follows their order in the
    // SQL, not the order of the method's arguments.
    val _sql: String = "UPDATE transfer SET name = ? WHERE chatId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // name is bound first, at position 1, for the SET clause.
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        // chatId goes to position 2, for the WHERE clause.
        _stmt.bindLong(_argIndex, chatId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same contains-match search as observeByTitle, but over rows of every type, newest first,
   * re-emitting on each table change.
   */
  public override fun observeByName(query: String): Flow<List<TransferChat>> {
    // With no type filter, rows of any type can match. An empty query matches every row.
    val _sql: String = "SELECT * FROM transfer WHERE REPLACE(participant, ' ', '') LIKE '%' || ? || '%' ORDER BY lastMessageDate DESC"
    return createFlow(__db, false, arrayOf("transfer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query text is the only bound value.
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParticipant: Int = getColumnIndexOrThrow(_stmt, "participant")
        val _columnIndexOfParticipantMasked: Int = getColumnIndexOrThrow(_stmt, "participantMasked")
        val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "lastMessageId")
        val _columnIndexOfLastMessageDate: Int = getColumnIndexOrThrow(_stmt, "lastMessageDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfCardNumberHash: Int = getColumnIndexOrThrow(_stmt, "cardNumberHash")
        val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsIdentified: Int = getColumnIndexOrThrow(_stmt, "isIdentified")
        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
        val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profileName")
        val _columnIndexOfLogoCardtypeWhite: Int = getColumnIndexOrThrow(_stmt, "logoCardtypeWhite")
        val _columnIndexOfLogoBankWhite: Int = getColumnIndexOrThrow(_stmt, "logoBankWhite")
        val _columnIndexOfBankColor: Int = getColumnIndexOrThrow(_stmt, "bankColor")
        val _result: MutableList<TransferChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransferChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChatId: Long?
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null
          } else {
            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParticipant: String
          _tmpParticipant = _stmt.getText(_columnIndexOfParticipant)
          val _tmpParticipantMasked: String?
          if (_stmt.isNull(_columnIndexOfParticipantMasked)) {
            _tmpParticipantMasked = null
          } else {
            _tmpParticipantMasked = _stmt.getText(_columnIndexOfParticipantMasked)
          }
          val _tmpLastMessageId: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = null
          } else {
            _tmpLastMessageId = _stmt.getLong(_columnIndexOfLastMessageId)
          }
          val _tmpLastMessageDate: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageDate)) {
            _tmpLastMessageDate = null
          } else {
            _tmpLastMessageDate = _stmt.getLong(_columnIndexOfLastMessageDate)
          }
          val _tmpType: CardSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __converters.toCardSource(_tmp)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpCardNumberHash: String?
          if (_stmt.isNull(_columnIndexOfCardNumberHash)) {
            _tmpCardNumberHash = null
          } else {
            _tmpCardNumberHash = _stmt.getText(_columnIndexOfCardNumberHash)
          }
          val _tmpPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPinned).toInt()
          _tmpPinned = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpIsIdentified: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsIdentified).toInt()
          _tmpIsIdentified = _tmp_3 != 0
          val _tmpIsPremium: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_4 != 0
          val _tmpProfileName: String?
          if (_stmt.isNull(_columnIndexOfProfileName)) {
            _tmpProfileName = null
          } else {
            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
          }
          val _tmpLogoCardtypeWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoCardtypeWhite)) {
            _tmpLogoCardtypeWhite = null
          } else {
            _tmpLogoCardtypeWhite = _stmt.getText(_columnIndexOfLogoCardtypeWhite)
          }
          val _tmpLogoBankWhite: String?
          if (_stmt.isNull(_columnIndexOfLogoBankWhite)) {
            _tmpLogoBankWhite = null
          } else {
            _tmpLogoBankWhite = _stmt.getText(_columnIndexOfLogoBankWhite)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(_columnIndexOfBankColor)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.getText(_columnIndexOfBankColor)
          }
          _item = TransferChat(_tmpId,_tmpChatId,_tmpName,_tmpParticipant,_tmpParticipantMasked,_tmpLastMessageId,_tmpLastMessageDate,_tmpType,_tmpImageUrl,_tmpUnreadCount,_tmpCardNumberHash,_tmpPinned,_tmpIsFavorite,_tmpIsIdentified,_tmpIsPremium,_tmpProfileName,_tmpLogoCardtypeWhite,_tmpLogoBankWhite,_tmpBankColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes every chat in the list through the adapter inside one transaction; an empty list writes
   * nothing. When two entries in the list collide on a key, INSERT OR REPLACE keeps the later one.
   */
  public override fun insertAll(chats: List<TransferChat>) {
    // The arguments false, true select a blocking write in a transaction. Either the whole list is
    // stored or, if one insert fails, none of it is.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTransferChat.insert(_connection, chats)
    }
  }

  /**
   * Clears the pinned flag, setting it to 0, on every row with the given chatId, which undoes
   * fetchById. It returns nothing and does not report whether any row matched.
   */
  public override suspend fun existsById(chatId: Long) {
    val _sql: String = "UPDATE transfer SET pinned = 0 WHERE chatId = ?"
    // A suspending write inside a transaction, like the other UPDATE methods.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose chatId equals the argument, on the calling thread, inside a write
   * transaction. Rows with a NULL chatId are never removed this way.
   */
  public override fun deleteById(chatId: Long) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM transfer WHERE chatId=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all rows whose chatId appears in the list, in a single statement and transaction.
   * Duplicate ids in the list are harmless, because each matching row is removed once.
   */
  public override fun deleteByIds(chatIds: List<Long>) {
    performBlocking(__db, false, true) { _connection ->
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM transfer WHERE chatId IN (")
      val _inputSize: Int = chatIds.size
      // Adds one ? per id, separated by commas. For three ids, the SQL becomes DELETE FROM
      // transfer WHERE chatId IN (?,?,?). The SQL text is built on every call because its shape
      // depends on the list size.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids to positions 1, 2, 3 and onward in list order, matching the placeholders
        // just appended.
        for (_item: Long in chatIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE for all the ids at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only rows that are pinned or favorite, the same set observeSummaries emits. Rows with
   * neither flag set stay in the table.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM transfer WHERE pinned = 1 OR isFavorite = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the table unconditionally, unlike deleteAll, which keeps rows with
   * neither flag set.
   */
  public override fun clearTable() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM transfer"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds the static report of converters this DAO expects to receive from outside.
   */
  public companion object {
    /**
     * Returns an empty list, because ChatTypeConverter is created directly in the __converters
     * field rather than obtained from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

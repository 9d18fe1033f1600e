/*
 * Declares transfer chat storage with blocking, suspending and Flow-based queries. The concrete
 * methods chain the abstract deletes and inserts to replace rows.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.entity.TransferChat;

public abstract class TransferChatDao2 {
  public abstract void clearTable();

  public abstract void insertAll(List<TransferChat> chats);

  /**
   * Empties the table with clearTable, then inserts the given list.
   */
  public void replaceAll(List<TransferChat> chats) {
    clearTable();
    insertAll(chats);
  }

  /**
   * Same sequence as replaceAll, but removes rows with deleteAll instead.
   */
  public void replaceAllOverwrite(List<TransferChat> chats) {
    deleteAll();
    insertAll(chats);
  }

  public abstract void insert(TransferChat chat);

  /**
   * A chat with a null id is neither deleted nor inserted; the call does nothing.
   */
  public void replaceChat(TransferChat chat) {
    Long id = chat.getChatId();
    if (id != null) {
      deleteById(id.longValue());
      insert(chat);
    }
  }

  /**
   * An empty list returns at once. Chats whose id is null skip the delete step but are still
   * inserted.
   */
  public void replaceChats(List<TransferChat> chats) {
    if (chats.isEmpty()) return;

    List<Long> ids = new ArrayList<>();
    for (TransferChat chat : chats) {
      Long id = chat.getChatId();
      if (id != null) {
        ids.add(id);
      }
    }
    if (!ids.isEmpty()) {
      // Skipped when no chat had an id, so deleteByIds never gets an empty list.
      deleteByIds(ids);
    }
    insertAll(chats);
  }

  public abstract void deleteAll();

  public abstract void deleteById(long id);

  public abstract void deleteByIds(List<Long> ids);

  public abstract Object updateStatus(long id, String status, Continuation continuation);

  public abstract Flow observeSummaries();

  public abstract Flow observeAll();

  public abstract Flow observeByName(String query);

  public abstract Flow observeByTitle(String query);

  public abstract Flow observeById(long id);

  public abstract List getByName(String query);

  public abstract List getAll();

  public abstract Object loadById(long id, Continuation continuation);

  public abstract Object queryById(long id, Continuation continuation);

  public abstract Object fetchById(long id, Continuation continuation);

  public abstract Object existsById(long id, Continuation continuation);

  public abstract Flow observeLatest();
}

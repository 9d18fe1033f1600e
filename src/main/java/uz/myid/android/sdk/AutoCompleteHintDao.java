/*
 * Declares autocomplete hint storage keyed by service id and field name: a blocking read, a
 * suspending search, and single-row insert and delete.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.entity.AutoCompleteHint;

public abstract class AutoCompleteHintDao {
  public abstract List<AutoCompleteHint> getHints(int serviceId, String fieldName);

  public abstract Object searchHints(int serviceId, String fieldName, String hint, Continuation continuation);

  public abstract void insert(AutoCompleteHint hint);

  public abstract void delete(AutoCompleteHint hint);
}

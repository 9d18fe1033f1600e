package uz.myid.android.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.entity.AutoCompleteHint;

public abstract class AutoCompleteHintDao {
  public abstract List<AutoCompleteHint> getHints(int i, String str);

  /**
   * Suspending query; the result is delivered through the continuation.
   */
  public abstract Object searchHints(int i, String str, String str2, Continuation continuation);

  public abstract void insert(AutoCompleteHint hint);

  public abstract void delete(AutoCompleteHint hint);
}

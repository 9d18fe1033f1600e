/*
 * Callbacks for start, session lookup, item lists with a data key, an error id and message, and a
 * confirmation code.
 */
package unnamed;

import java.util.ArrayList;

public interface ResponseListener {
    void onStart();
    ResponseState.Session getSession();
    void onItems(final String dataKey, final ArrayList arrayList);
    void onError(final Integer errorId, final String errorMsg);
    void onCode(final Integer confirmCode);
}

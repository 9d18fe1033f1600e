/*
 * Supplies a map of values. DEFAULT is built through lid.a, and EMPTY always returns the shared
 * immutable Collections.EMPTY_MAP, so callers cannot put entries into it.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.Map;

public interface ParamsProvider {
    ParamsProvider DEFAULT = new lid.a().a();

    ParamsProvider EMPTY = new ParamsProvider() {
        @Override
        public Map getValues() {
            return Collections.EMPTY_MAP;
        }
    };

    Map getValues();
}

/*
 * Wraps one public HashMap; the field is final, but its contents stay mutable.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class ParameterStore {

    public final Map values = new HashMap<>();
}

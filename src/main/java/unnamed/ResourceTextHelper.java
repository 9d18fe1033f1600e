/*
 * Formats a resource string from two number strings and treats a null as "0". When the first value
 * is "0" or "00", only the second is shown through singleValueText; otherwise twoValueText gets
 * both.
 */
package unnamed;

import android.content.Context;

import kotlin.collections.ArraysKt;
import uz.myid.android.sdk.ResourceIds7;

public abstract class ResourceTextHelper {
    public static final String getZeroAwareText(Context context, String first, String second) {
        if (first == null) {
            first = "0";
        }

        if (second == null) {
            second = "0";
        }

        String text;
        // Example: ("00", "15") and (null, "15") both use singleValueText with "15", while ("01",
        // "15") uses twoValueText.
        if (ArraysKt.contains(new String[]{"00", "0"}, first)) {
            text = context.getString(ResourceIds7.singleValueText, second);
        } else {
            text = context.getString(ResourceIds7.twoValueText, first, second);
        }

        return text;
    }
}

/*
 * Reads DecodeHint values out of Intent extras, using each hint's enum name as the extra key, and
 * logs the result.
 */
package uz.myid.android.sdk;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class IntentDecodeHints {
	public static final String TAG = "tu6";
	public static final Pattern COMMA_PATTERN = Pattern.compile(",");

	/** Extracts decode hints from an Intent's extras, or null when there are none. */
	public static Map getHintsFromIntent(Intent intent) {
		Map<DecodeHint, Object> hints = null;
		BaseBundle extras = intent.getExtras();
		if (extras != null && !extras.isEmpty()) {
			hints = new EnumMap<DecodeHint, Object>(DecodeHint.class);
			for (DecodeHint hint : DecodeHint.values()) {
				// These three hints are never read from extras here.
				if (hint == DecodeHint.CHARACTER_SET || hint == DecodeHint.NEED_RESULT_POINT_CALLBACK || hint == DecodeHint.POSSIBLE_FORMATS) {
					continue;
				}
				String hintName = hint.name();
				if (extras.containsKey(hintName)) {
					// A hint whose value type is Void is a flag: the extra's presence alone stores
					// TRUE.
					if (hint.getValueType().equals(Void.class)) {
						hints.put(hint, Boolean.TRUE);
					} else {
						Object value = extras.get(hintName);
						// A value of the wrong type is logged and left out, so it does not fail
						// the call.
						if (hint.getValueType().isInstance(value)) {
							hints.put(hint, value);
						} else {
							Log.w(TAG, "Ignoring hint " + hint + " because it is not assignable from " + value);
						}
					}
				}
			}
			Log.i(TAG, "Hints from the Intent: " + hints);
		}
		// Extras that match no hint still yield an empty map, not null.
		return hints;
	}

}

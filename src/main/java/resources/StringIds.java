package resources;

import air.com.ssdsoftwaresolutions.clickuz.R;

/**
 * String ids under the names the callers use, read from the generated R: the older security screen's title.
 */
public abstract class StringIds {
    public static int l9 = R.string.settings_security;
}

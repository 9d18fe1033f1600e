package resources;

import air.com.ssdsoftwaresolutions.clickuz.R;

/**
 * The colour a settings screen's top bar (the status bar behind it) takes.
 */
public abstract class ToolbarRes {
    public static int Y = R.color.statusBarBackground;
}

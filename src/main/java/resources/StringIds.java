package resources;

import air.com.ssdsoftwaresolutions.clickuz.R;

/**
 * String ids under the names the callers use, read from the generated R: the older security screen's title and the
 * restriction screen's dialogs.
 */
public abstract class StringIds {
    public static int l9 = R.string.settings_security;
    // The restriction screen's dialogs (RemoveRestrictionsActivity).
    public static int restrictionsConfirmTitle = R.string.restrictions_confirm_title;
    public static int restrictionsConfirmMessage = R.string.restrictions_confirm_message;
    public static int restrictionsConfirmButton = R.string.restrictions_confirm_button;
    public static int supportTitle = R.string.support_title;
    public static int supportButton = R.string.support_call;
    // The older search's update question and its toasts (SearchActivity).
    public static int Updatequestion = R.string.should_update_title;
    public static int Notnow = R.string.later;
    public static int Update = R.string.update;
    public static int _010Servicenow = R.string.serviceMaintenance;
    public static int serviceUnavailable = R.string.ms_service_unavailable;
    // The main page's cards widget's error (CardsWidgetFragment).
    public static int errorMessage = R.string.errorMessage;
}

/*
 * Collects layout resource IDs from the generated R class into public static fields, so callers
 * read them through LayoutIds. The fields are not final, so any assignment changes the ID that
 * every later caller inflates.
 */
package uz.myid.android.sdk;

public abstract class LayoutIds {
    /**
     * Each value is read from R once, when LayoutIds initializes. Later reads return the stored
     * field, whatever it has since been set to.
     */
    public static int firstLayout = R.layout.card_external_number_layout;
    public static int secondLayout = R.layout.choose_address_layout;
    public static int thirdLayout = R.layout.currency_bottom_sheet;

    // the members the callers name, from the generated R
    public static int activityRemoveRestrictions = R.layout.activity_remove_restrictions;
    public static int buttonList = R.layout.button_list;
    public static int calendar = R.layout.calendar;
    public static int cardDetail = R.layout.card_detail;
    public static int constraintForm = R.layout.constraint_form;
    public static int content = R.layout.content;
    public static int evoDialog = R.layout.evo_dialog;
    public static int formView = R.layout.form_view;
    public static int iconView = R.layout.icon;
    public static int imageProgress = R.layout.image_progress;
    public static int invoiceLayout = R.layout.invoice_layout;
    public static int mainStubViewContainer = R.layout.main_stub_view_container;
    public static int main_menu = R.layout.main_menu;
    public static int pager = R.layout.pager;
    public static int partnerScreenLayout = R.layout.partner_screen;
    public static int paymentForm = R.layout.payment_form;
    public static int progressImage = R.layout.progress_image;
    public static int screen = R.layout.screen;
    public static int screen3 = R.layout.screen3;
    public static int searchScreen = R.layout.search_screen;
    public static int square_item = R.layout.square_item;
    public static int webPartLayout = R.layout.web_part_layout;
}

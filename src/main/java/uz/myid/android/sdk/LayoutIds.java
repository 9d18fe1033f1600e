package uz.myid.android.sdk;

/**
 * Mutable static fields holding generated R layout ids; nothing here reassigns them.
 */
public abstract class LayoutIds {
    public static int firstLayout = R.layout.card_external_number_layout;
    public static int secondLayout = R.layout.choose_address_layout;
    public static int thirdLayout = R.layout.currency_bottom_sheet;
}

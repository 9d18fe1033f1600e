/*
 * Holds one non-final static String naming a route class.
 */
package uz.myid.android.sdk;

public abstract class CardAddedRoutes {
    public static String CARD_ADDED_ROUTE = "uz.click.evo.ui.mycards.addcard.cardadded.b";
}

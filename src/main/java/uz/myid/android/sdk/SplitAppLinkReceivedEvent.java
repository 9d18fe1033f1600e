package uz.myid.android.sdk;

/**
 * Analytics event for a received split app link.
 */
public final class SplitAppLinkReceivedEvent extends AnalyticsEvent4 {
  public SplitAppLinkReceivedEvent(String checkoutId, String url) {
    // A null url becomes the text "null" through String.valueOf. checkoutId is passed as given.
    super("clickapp_split_applink_received", Maps2.mapOf(PairFactory2.of("checkout_id", checkoutId), PairFactory2.of("url", String.valueOf(url))));
  }
}

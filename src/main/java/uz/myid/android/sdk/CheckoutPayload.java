package uz.myid.android.sdk;

/**
 * Body of a checkout request (CheckoutService.getCheckout); written from that signature, nothing
 * reads a member of it yet.
 */
public final class CheckoutPayload {
}

package uz.myid.android.sdk;

/**
 * Raw resource ids (R.raw), read from the generated R.
 */
public abstract class RawRes {
    public static int paymentSound = R.raw.payment_sound;
}

package uz.myid.android.sdk;

/** Abstract Holder class. */
public abstract class AbstractHolder implements HolderContract, Marker11 {
}

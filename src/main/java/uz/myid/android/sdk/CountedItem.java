package uz.myid.android.sdk;

/**
 * Contract for items that report an integer count through getCount.
 */
public interface CountedItem {
    int getCount();
}

package uz.myid.android.sdk;

public interface ItemSource extends BaseSource {
    /**
     * Looks up an item by its long id.
     */
    Placeable findById(long id);
}

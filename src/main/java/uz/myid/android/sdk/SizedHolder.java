/*
 * Contract for a held object that reports its size and type, hands out its value and can be
 * released.
 */
package uz.myid.android.sdk;

public interface SizedHolder {

    void release();
    int getSize();
    Class getType();
    Object get();

}

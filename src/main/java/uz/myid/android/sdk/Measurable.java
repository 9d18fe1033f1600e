/*
 * Contract reporting width, height and a weight, with an empty nested marker interface.
 */
package uz.myid.android.sdk;

public interface Measurable {

    int getWidth();

    int getHeight();

    Constraints3 getWeight();

    interface Marker2 {}
}

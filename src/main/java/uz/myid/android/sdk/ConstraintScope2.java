/*
 * Read-only access to a density, constraints as a long, and a layout direction.
 */
package uz.myid.android.sdk;

public interface ConstraintScope2 {
    uf7 getDensity();

    long getConstraints();

    zcd getLayoutDirection();
}

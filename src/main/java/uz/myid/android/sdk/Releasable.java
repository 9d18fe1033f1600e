/*
 * Tagged3 subtype whose implementations expose a single release operation.
 */
package uz.myid.android.sdk;

public interface Releasable extends Tagged3
{

    void release();
}

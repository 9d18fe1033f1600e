/*
 * Two static factories that return whatever the getInstance methods of PrimarySchedulerSource and
 * SecondarySchedulerSource give.
 */
package uz.myid.android.sdk;

public interface SchedulerSource {
    static SchedulerSource createPrimary() {
        return PrimarySchedulerSource.getInstance();
    }

    static SchedulerSource createSecondary() {
        return SecondarySchedulerSource.getInstance();
    }
}

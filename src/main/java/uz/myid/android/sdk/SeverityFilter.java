/*
 * Abstract filter value with two shared instances, ENABLED and DISABLED. They differ only in their
 * first constructor flag: both use the undefined severity and false for the last flag. builder
 * delegates to SeverityFilterOptions.
 */
package uz.myid.android.sdk;

public abstract class SeverityFilter {
    public static final SeverityFilter ENABLED =
            new SeverityFilterValue(true, Severity2.UNDEFINED_SEVERITY_NUMBER, false);
    public static final SeverityFilter DISABLED =
            new SeverityFilterValue(false, Severity2.UNDEFINED_SEVERITY_NUMBER, false);

    public static SeverityFilter enabled() {
        return ENABLED;
    }


    public abstract boolean isSampled();

    public abstract boolean isTraced();

    public abstract Severity2 getSeverity();


    public static SeverityFilterOptionsBuilder builder() {
        return SeverityFilterOptions.builder();
    }
}

/*
 * ConfigHolder whose equality also requires the other object to be a StrictConfigHolder.
 */
package uz.myid.android.sdk;

public final class StrictConfigHolder extends ConfigHolder {

    @Override
    public boolean equals(Object other) {
        return other instanceof StrictConfigHolder && super.equals(other);
    }

    /**
     * Keeping the parent hash stays consistent because equal objects also pass super.equals.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

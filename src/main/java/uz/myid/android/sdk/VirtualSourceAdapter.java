/*
 * Wraps a DatabaseHandle under a unique generated name and reports counts reduced by an adjustable
 * offset.
 */
package uz.myid.android.sdk;

import java.util.UUID;

public class VirtualSourceAdapter extends DelegatingDatabase {
    public int offset;
    public final String virtualId;

    public VirtualSourceAdapter(DatabaseHandle databaseHandle) {
        super(databaseHandle);
        // A random UUID keeps names distinct even for two adapters over the same handle.
        this.virtualId = "virtual-" + databaseHandle.getName() + "-" + UUID.randomUUID().toString();
    }

    @Override
    public int getSize() {
        return getAdjustedCount(0);
    }

    @Override
    public String getName() {
        return this.virtualId;
    }

    @Override
    public int getAdjustedCount(int i) {
        // With an inner count of 10 and an offset of 3, SizeUtils.normalizeSize receives 7.
        return SizeUtils.normalizeSize(super.getAdjustedCount(i) - this.offset);
    }

    public void setOffset(int i) {
        this.offset = i;
    }
}

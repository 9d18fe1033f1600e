/*
 * Reports device capacity as a LongRange. The lower bound is total RAM from ActivityManager, and
 * the upper bound is the total bytes reported by the dataStats StatFs. Each getter wraps its query
 * in a local lambda run through RunBlockingHelper.runCatching$default, so a failing system call
 * yields 0 instead of an exception. The access$ helpers let those local lambda classes read the
 * fields.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.app.ActivityManager;
import android.os.StatFs;

import kotlin.jvm.functions.Function0;

public final class DeviceStorageInfo implements LongRange {
    public final ActivityManager activityManager;

    public final StatFs dataStats;

    public final StatFs systemStats;

    public DeviceStorageInfo(ActivityManager activityManager, StatFs dataStats, StatFs systemStats) {
        this.activityManager = activityManager;
        this.dataStats = dataStats;
        this.systemStats = systemStats;
    }

    public static final ActivityManager access$getActivityManager$p(DeviceStorageInfo info) {
        return info.activityManager;
    }

    public static final StatFs access$getDataStats$p(DeviceStorageInfo info) {
        return info.dataStats;
    }

    @Override
    public long getLower() {
        final class TotalMemoryLambda extends Lambda implements Function0 {
            public TotalMemoryLambda() {
                super(0);
            }

            @Override
            public final Long invoke() {
                // MemoryInfo is filled in place by getMemoryInfo, so totalMem is only meaningful
                // after that call.
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                DeviceStorageInfo.access$getActivityManager$p(DeviceStorageInfo.this).getMemoryInfo(memoryInfo);
                return Long.valueOf(memoryInfo.totalMem);
            }
        }
        Object result = RunBlockingHelper.runCatching$default(0L, new TotalMemoryLambda(), 1, null);
        // On success the result is the Long returned by invoke; on failure the 0L fallback is
        // used. Example: if getMemoryInfo throws, getLower returns 0.
        return ((Number) (Result3.isSuccess(result) ? result : 0L)).longValue();
    }

    @Override
    public long getUpper() {
        final class TotalBytesLambda extends Lambda implements Function0 {
            public TotalBytesLambda() {
                super(0);
            }

            @Override
            public final Long invoke() {
                return Long.valueOf(DeviceStorageInfo.access$getDataStats$p(DeviceStorageInfo.this).getTotalBytes());
            }
        }
        Object result = RunBlockingHelper.runCatching$default(0L, new TotalBytesLambda(), 1, null);
        // The same fallback applies here: if the StatFs call fails, getUpper returns 0.
        return ((Number) (Result3.isSuccess(result) ? result : 0L)).longValue();
    }
}

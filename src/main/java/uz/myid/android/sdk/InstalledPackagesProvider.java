/*
 * Lists the package names of installed applications through PackageManager, wrapping each one in a
 * WrappedString. getSystemPackages keeps only applications whose sourceDir starts with "/system/",
 * while getInstalledPackages keeps them all. Each call builds its own query object and runs it
 * through RunBlockingHelper.runWithTimeout with a 3000 ms limit. A failure result becomes an empty
 * list, and nothing is cached between calls.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class InstalledPackagesProvider implements PackageSource {
    public final PackageManager packageManager;

    public InstalledPackagesProvider(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Static accessor through which the local query classes reach this provider's PackageManager.
     */
    public static final PackageManager access$getPackageManager(InstalledPackagesProvider installedPackagesProvider) {
        return installedPackagesProvider.packageManager;
    }

    @Override // uz.myid.android.sdk.PackageSource
    public List getSystemPackages() {
        final class SystemPackagesQuery extends Lambda implements Function0 {
            SystemPackagesQuery() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final List invoke() {
                // Each run asks PackageManager afresh, so results reflect installs or removals
                // made since the last call.
                Iterable installedApplications = InstalledPackagesProvider.access$getPackageManager(InstalledPackagesProvider.this).getInstalledApplications(128);
                ArrayList arrayList = new ArrayList();
                for (Object obj : installedApplications) {
                    ApplicationInfo applicationInfo = (ApplicationInfo) obj;
                    String str = applicationInfo.sourceDir;
                    // The match is case-sensitive and needs the trailing slash, so a path such as
                    // "/systemx/app" is not counted.
                    if (StringsKt.startsWith$default(str, "/system/", false, 2, null)) {
                        arrayList.add(obj);
                    }
                }
                // The second pass keeps only packageName and drops the rest of each
                // ApplicationInfo.
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str2 = ((ApplicationInfo) it.next()).packageName;
                    arrayList2.add(new WrappedString(str2));
                }
                return arrayList2;
            }
        }
        // Runs the query with a 3 second limit and falls back to an empty list on failure
        Object result = RunBlockingHelper.runWithTimeout(3000L, new SystemPackagesQuery());
        return (List) (Result2.isFailure(result) ? ListUtils.emptyList() : result);
    }

    @Override // uz.myid.android.sdk.PackageSource
    public List getInstalledPackages() {
        final class InstalledPackagesQuery extends Lambda implements Function0 {
            InstalledPackagesQuery() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final List invoke() {
                // Unlike the system query, every returned application is kept, in the order
                // PackageManager gives.
                Iterable installedApplications = InstalledPackagesProvider.access$getPackageManager(InstalledPackagesProvider.this).getInstalledApplications(128);
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(installedApplications, 10));
                Iterator it = installedApplications.iterator();
                while (it.hasNext()) {
                    String str = ((ApplicationInfo) it.next()).packageName;
                    arrayList.add(new WrappedString(str));
                }
                return arrayList;
            }
        }
        // Uses the same 3000 ms limit and empty-list fallback as getSystemPackages.
        Object result = RunBlockingHelper.runWithTimeout(3000L, new InstalledPackagesQuery());
        return (List) (Result2.isFailure(result) ? ListUtils.emptyList() : result);
    }
}

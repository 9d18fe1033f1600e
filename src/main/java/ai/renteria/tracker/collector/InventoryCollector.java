package ai.renteria.tracker.collector;

import ai.renteria.tracker.core.base.CachedDataCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uz.myid.android.sdk.VariableStore;

/**
 * Collects the expensive (HEAVY) variables: the installed applications and the contacts' phone
 * numbers. PeriodicDataScheduler runs it in the background so the values are cached before an
 * event needs them.
 */
public final class InventoryCollector extends CachedDataCollector implements DataCollector {
    public final Context context;

    public InventoryCollector(Context context, VariableStore payload) {
        super(payload);
        this.context = context;
    }

    @Override
    public Map<TrackerVariableType, Object> collect() {
        Map<TrackerVariableType, Object> data = new HashMap<>();
        addWithCache(data, TrackerVariableType.APP_LIST, this::getAppList);
        addWithCache(data, TrackerVariableType.CONTACT_LIST, this::getContactList);
        return data;
    }

    /**
     * The installed non-system applications, each with the permissions it requests (the config's
     * filters and inPermissions select from these fields).
     */
    public List<InstalledApp> getAppList() {
        PackageManager pm = context.getPackageManager();
        List<InstalledApp> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            apps.add(new InstalledApp(
                    info.packageName,
                    String.valueOf(pm.getApplicationLabel(appInfo)),
                    info.versionName,
                    info.firstInstallTime,
                    info.requestedPermissions == null ? new String[0] : info.requestedPermissions));
        }
        return apps;
    }

    /**
     * One entry of APP_LIST.
     */
    public static final class InstalledApp {
        public final String packageName;
        public final String name;
        public final String versionName;
        public final long firstInstallTime;
        public String[] permissions;

        public InstalledApp(String packageName, String name, String versionName, long firstInstallTime, String[] permissions) {
            this.packageName = packageName;
            this.name = name;
            this.versionName = versionName;
            this.firstInstallTime = firstInstallTime;
            this.permissions = permissions;
        }
    }

    /**
     * The contacts' phone numbers; null without the READ_CONTACTS permission.
     */
    public List<String> getContactList() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<String> numbers = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    numbers.add(cursor.getString(0));
                }
            }
        }
        return numbers;
    }
}

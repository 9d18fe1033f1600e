/*
 * Collects cellular and Wi-Fi details into a shared variable store and watches for connectivity
 * changes. start reads both sources once, then registers a NetworkChangeReceiver for connectivity
 * broadcasts, built with this listener; stop unregisters it. The receiver field is both the
 * registration handle and the flag that stop checks, so stop only has work to do after a
 * successful start. Every read is wrapped in try/catch and logged. A missing permission, an absent
 * service or a platform exception therefore leaves earlier variable values in place instead of
 * failing.
 */
package uz.myid.android.sdk;

import androidx.core.content.ContextCompat;
import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

public final class NetworkListener implements TrackerEventSource {
    public final Context context;
    public final VariableStore variables;
    public final TrackerListener eventDispatcher;
    public boolean enabled = true;
    /**
     * This field is null until start registers successfully, and null again after stop
     * unregisters; stop skips unregistering while it is null.
     */
    public NetworkChangeReceiver receiver;

    public NetworkListener(Context context, VariableStore variables, TrackerListener eventDispatcher) {
        this.context = context;
        this.variables = variables;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public final void start() {
        // Current values are read before the receiver is registered, so the store holds data even
        // if no broadcast ever arrives.
        updateCellularInfo();
        updateWifiInfo();

        try {
            receiver = new NetworkChangeReceiver(this);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
            TrackerLog.info("NetworkListener", "NetworkListener started");
        } catch (Exception e) {
            TrackerLog.error("NetworkListener", "Error starting NetworkListener", e);
            // Clearing the field on failure keeps stop from unregistering a receiver that was
            // never registered.
            receiver = null;
        }
    }

    @Override
    public final TrackerEventType[] getEventTypes() {
        // A new array is built on each call, so a caller that changes the result does not affect
        // later calls.
        return new TrackerEventType[]{TrackerEventType.NETWORK_CHANGE};
    }

    @Override
    public final TrackerVariableType[] getVariableTypes() {
        // These six keys are exactly the ones that updateCellularInfo and updateWifiInfo write.
        return new TrackerVariableType[]{
                TrackerVariableType.CELL_ID,
                TrackerVariableType.CELL_LAC,
                TrackerVariableType.CELL_SIGNAL_STRENGTH,
                TrackerVariableType.CELL_NETWORK_TYPE,
                TrackerVariableType.IS_USING_ESIM,
                TrackerVariableType.WIFI_CHANNEL
        };
    }

    @Override
    public final void stop() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
                // The field is cleared only after a successful unregister; if unregistering
                // throws, the field stays set and a later stop tries again.
                receiver = null;
                TrackerLog.info("NetworkListener", "NetworkListener stopped");
            } catch (Exception e) {
                TrackerLog.error("NetworkListener", "Error stopping NetworkListener", e);
            }
        }
    }

    public final void updateCellularInfo() {
        try {
            // Either location permission is enough; if neither is granted, the method returns
            // before writing any variable, so previous values remain.
            boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                return;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) return;

            // The eSIM flag is read only on API 29 and above; on lower levels IS_USING_ESIM is
            // never written here.
            if (Build.VERSION.SDK_INT >= 29) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscriptionManager != null) {
                    int subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
                    // A value of -1 means there is no default data subscription, and the eSIM flag
                    // is then skipped.
                    if (subscriptionId != -1) {
                        SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfo(subscriptionId);
                        if (info != null) {
                            variables.set(TrackerVariableType.IS_USING_ESIM, info.isEmbedded());
                        }
                    }
                }
            }

            // The network type is written before the cell scan, so it is recorded even when no
            // registered cell is found.
            variables.set(TrackerVariableType.CELL_NETWORK_TYPE, getNetworkTypeName(telephonyManager.getDataNetworkType()));

            List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            if (cellInfos == null) return;

            // The first registered cell in the list is used and unregistered neighbour cells are
            // ignored; if no cell is registered, the identity and signal fields keep their old
            // values.
            CellInfo best = null;
            for (CellInfo c : cellInfos) {
                if (c.isRegistered()) {
                    best = c;
                    break;
                }
            }
            if (best == null) return;

            // Each branch writes a cell id, an area code (LAC for GSM and WCDMA, TAC for LTE and
            // NR) and the signal strength in dBm. Cell types that match no branch, such as CDMA,
            // write none of the three.
            if (best instanceof CellInfoGsm) {
                CellInfoGsm cgsm = (CellInfoGsm) best;
                CellIdentityGsm id = cgsm.getCellIdentity();
                variables.set(TrackerVariableType.CELL_ID, id.getCid());
                variables.set(TrackerVariableType.CELL_LAC, id.getLac());
                variables.set(TrackerVariableType.CELL_SIGNAL_STRENGTH, cgsm.getCellSignalStrength().getDbm());
            } else if (best instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) best;
                CellIdentityLte id = lte.getCellIdentity();
                variables.set(TrackerVariableType.CELL_ID, id.getCi());
                variables.set(TrackerVariableType.CELL_LAC, id.getTac());
                variables.set(TrackerVariableType.CELL_SIGNAL_STRENGTH, lte.getCellSignalStrength().getDbm());
            } else if (best instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) best;
                CellIdentityWcdma id = wcdma.getCellIdentity();
                variables.set(TrackerVariableType.CELL_ID, id.getCid());
                variables.set(TrackerVariableType.CELL_LAC, id.getLac());
                variables.set(TrackerVariableType.CELL_SIGNAL_STRENGTH, wcdma.getCellSignalStrength().getDbm());
            } else if (Build.VERSION.SDK_INT >= 29 && best instanceof CellInfoNr) {
                CellInfoNr nr = (CellInfoNr) best;
                CellIdentityNr id = (CellIdentityNr) nr.getCellIdentity();
                long nci = id.getNci();
                // Long.MAX_VALUE and Integer.MAX_VALUE are the platform's markers for an
                // unavailable value, so such ids and area codes are skipped instead of stored.
                if (nci != Long.MAX_VALUE) {
                    variables.set(TrackerVariableType.CELL_ID, nci);
                }
                int tac = id.getTac();
                if (tac != Integer.MAX_VALUE) {
                    variables.set(TrackerVariableType.CELL_LAC, tac);
                }
                variables.set(TrackerVariableType.CELL_SIGNAL_STRENGTH, nr.getCellSignalStrength().getDbm());
            }
        } catch (Exception e) {
            TrackerLog.error("NetworkListener", "Error updating cellular info", e);
        }
    }

    public final void updateWifiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return;
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null) return;

            int frequency = info.getFrequency();
            // A frequency of zero or below means there is no usable reading, so WIFI_CHANNEL is
            // left unchanged.
            if (frequency > 0) {
                // A frequency outside every recognised range, such as 5900, falls through and is
                // stored as channel 0.
                int channel = 0;
                if (frequency >= 2412 && frequency <= 2484) {
                    // For the 2.4 GHz band, 2437 gives (2437-2412)/5+1 = 6 and 2484 gives 72/5+1 =
                    // 15.
                    channel = ((frequency - 2412) / 5) + 1;
                } else if (frequency >= 5170 && frequency <= 5825) {
                    // For the 5 GHz band, 5180 gives (5180-5170)/5+34 = 36 and 5825 gives 131+34 =
                    // 165.
                    channel = ((frequency - 5170) / 5) + 34;
                } else if (frequency == 5935) {
                    // 6 GHz band: 5935 is channel 2.
                    channel = 2;
                } else if (frequency >= 5955 && frequency <= 7125) {
                    // Counted from 5950 with integer division: 5955 gives 1 and 6000 gives 10.
                    channel = (frequency - 5950) / 5;
                }
                variables.set(TrackerVariableType.WIFI_CHANNEL, channel);
            }
        } catch (Exception e) {
            TrackerLog.error("NetworkListener", "Error updating wifi info", e);
        }
    }

    /**
     * Groups the raw data network type into a generation label. Any type not listed, including
     * NETWORK_TYPE_UNKNOWN, maps to "UNKNOWN".
     */
    private static String getNetworkTypeName(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }
}

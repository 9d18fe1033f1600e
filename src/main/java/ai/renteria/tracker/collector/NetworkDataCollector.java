/*
 * Gathers network details into a map keyed by TrackerVariableType. collect reads the active
 * network's capabilities to set the network type and the VPN and reachability flags, then calls
 * collectWifiInfo or collectCellularInfo depending on the transport, and always finishes with the
 * public IP and a hardware MAC address. Each optional value is built by a supplier handed to
 * collectIfNeeded or addWithCache from the parent class, which decides whether it lands in the
 * map. The public IP comes from an HTTP request to ipify on ThreadUtil's background executor while
 * the caller waits up to six seconds. Lookups log or swallow their exceptions and yield null
 * instead of throwing.
 */
package ai.renteria.tracker.collector;

import ai.renteria.tracker.core.base.CachedDataCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uz.myid.android.sdk.TrackerLog;
import androidx.core.content.ContextCompat;
import uz.myid.android.sdk.ThreadUtil;
import uz.myid.android.sdk.VariableStore;

/**
 * NetworkDataCollector — collects network_type, ip_address, mac_address,
 * carrier, reachable, is_vpn, and related WiFi/cellular details.
 */
public final class NetworkDataCollector extends CachedDataCollector implements DataCollector {

    /**
     * Used for system services and permission checks; the Wi-Fi suppliers switch to its
     * application context before asking for WifiManager.
     */
    public final Context context;

    public NetworkDataCollector(
            Context context,
            VariableStore payload
    ) {
        // The store goes to the parent class; the map that collect builds is a separate local
        // object that happens to share the name.
        super(payload);
        this.context = context;
    }

    /**
     * Fetches the public IP address using ipify.org API on a background thread.
     * This method blocks the calling thread until the IP is fetched or times out.
     * 
     * @return Public IP address string, or null if fetch fails
     */
    public static String fetchPublicIp() {
        // One catch covers submitting the task and waiting for it, so a rejected task, an
        // interrupted wait or the six-second timeout all return null.
        try {
            // Submit to background thread and get result with timeout
            TrackerLog.debug("NetworkCollector", "Submitting public IP fetch task to background thread");
            // The request runs off the calling thread, but this method still blocks in future.get,
            // so calling it on the main thread can stall that thread for up to six seconds.
            java.util.concurrent.Future<String> future = ThreadUtil.getBackgroundExecutor().submit(() -> {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    final URL url = new URL("https://api.ipify.org");
                    TrackerLog.debug("NetworkCollector", "Attempting to fetch public IP from ipify.org");
                    // Wrapping with Firebase Performance instrumentation lets that library record
                    // the request; the cast holds because an https URL yields an
                    // HttpURLConnection.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000); // 5 second timeout
                    connection.setReadTimeout(5000);
                    connection.setUseCaches(false);
                    
                    // getResponseCode sends the request, so the connect and read timeouts above
                    // apply here.
                    final int responseCode = connection.getResponseCode();
                    TrackerLog.debug("NetworkCollector", "ipify.org response code: " + responseCode);
                    
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        final String ipAddress = reader.readLine();
                        // A missing or blank body falls through to the null return below.
                        if (ipAddress != null && !ipAddress.trim().isEmpty()) {
                            TrackerLog.info("NetworkCollector", "Public IP fetched successfully: " + ipAddress.trim());
                            return ipAddress.trim();
                        }
                    } else {
                        TrackerLog.warn("NetworkCollector", "Failed to fetch public IP, HTTP " + responseCode);
                    }
                } catch (Exception e) {
                    TrackerLog.error("NetworkCollector", "Error fetching public IP address", e);
                } finally {
                    // Each close has its own catch so a failure closing the reader still lets the
                    // connection be disconnected.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            TrackerLog.warn("NetworkCollector", "Error closing reader", e);
                        }
                    }
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e) {
                            TrackerLog.warn("NetworkCollector", "Error disconnecting connection", e);
                        }
                    }
                }
                // Reached for a non-200 status, a blank body, or after a caught exception.
                return null;
            });
            
            // Wait for result with 6 second timeout (1 second more than connection timeout)
            String result = future.get(6, java.util.concurrent.TimeUnit.SECONDS);
            TrackerLog.debug("NetworkCollector", "Public IP fetch completed: " + (result != null ? result : "null"));
            return result;
        } catch (Exception e) {
            TrackerLog.error("NetworkCollector", "Error in public IP fetch task submission or execution", e);
            return null;
        }
    }

    /**
     * Builds a fresh map on every call; NETWORK_TYPE is set before the transport-specific helpers
     * run, so it is present even when they add nothing.
     */
    @Override
    public final Map<TrackerVariableType, Object> collect() {
        HashMap<TrackerVariableType, Object> payload = new HashMap<>();

        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // With no connectivity service the map ends up holding only whatever the IP and MAC
            // suppliers add.
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
                if (caps != null) {
                    // Transports are tested in order Wi-Fi, cellular, Ethernet, so a network
                    // reporting both Wi-Fi and cellular counts as WIFI, and one with only a VPN
                    // transport becomes UNKNOWN.
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        payload.put(TrackerVariableType.NETWORK_TYPE, "WIFI");
                        collectWifiInfo(payload);
                    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        payload.put(TrackerVariableType.NETWORK_TYPE, "CELLULAR");
                        collectCellularInfo(payload);
                    } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        payload.put(TrackerVariableType.NETWORK_TYPE, "ETHERNET");
                    } else {
                        payload.put(TrackerVariableType.NETWORK_TYPE, "UNKNOWN");
                    }

                    // is_vpn: check VPN transport
                    collectIfNeeded(
                            payload,
                            TrackerVariableType.IS_VPN,
                            () -> caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    );
                } else {
                    // Without capabilities the IS_VPN supplier is never offered, and REACHABLE
                    // below evaluates to false.
                    payload.put(TrackerVariableType.NETWORK_TYPE, "NONE");
                }

                // reachable: basic connectivity check
                collectIfNeeded(
                        payload,
                        TrackerVariableType.REACHABLE,
                        () -> activeNetwork != null && caps != null
                );
            }
        } catch (Exception exception) {
            // Any entries put before the failure stay in the map; only NETWORK_TYPE is
            // overwritten, and the IP and MAC steps still run.
            payload.put(TrackerVariableType.NETWORK_TYPE, "UNKNOWN");
        }

        // These run whatever the network state, so while offline the IP lookup can hold collect
        // until its timeouts expire.
        addWithCache(payload, TrackerVariableType.IP_ADDRESS, this::getPublicIp);
        addWithCache(payload, TrackerVariableType.MAC_ADDRESS, this::getMacAddress);

        return payload;
    }

    /**
     * Turns an empty result into null; fetchPublicIp already trims and rejects blank lines, so
     * this mainly guards its contract.
     */
    public final String getPublicIp() {
        String publicIp = fetchPublicIp();
        if (publicIp != null && !publicIp.isEmpty()) {
            return publicIp;
        }
        return null;
    }

    /**
     * mac_address — retrieve via NetworkInterface.
     * Skips empty addresses and the placeholder 02:00:00:00:00:00.
     */
    public final String getMacAddress() {
        // Returns the first interface, in enumeration order, whose formatted address is usable;
        // null if none is found or the enumeration throws.
        try {
            Enumeration<NetworkInterface> interfaces =
                    NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                List<NetworkInterface> list = Collections.list(interfaces);
                for (NetworkInterface nif : list) {
                    // Interfaces without a hardware address, such as loopback, return null and are
                    // skipped.
                    byte[] mac = nif.getHardwareAddress();
                    if (mac != null) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < mac.length; i++) {
                            // Each byte prints as two uppercase hex digits, negatives as unsigned,
                            // e.g. bytes 0xA4, 0x5E, 0x60, 0x01, 0x02, 0x03 give
                            // "A4:5E:60:01:02:03"; no colon follows the last byte.
                            sb.append(String.format("%02X%s",
                                    mac[i], (i < mac.length - 1) ? ":" : ""));
                        }
                        String macStr = sb.toString();
                        // A zero-length address formats to "" and is skipped like the placeholder.
                        if (!macStr.isEmpty() && !macStr.equals("02:00:00:00:00:00")) {
                            return macStr;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            TrackerLog.warn("NetworkCollector", "Failed to retrieve MAC address", exception);
        }
        return null;
    }

    // region WifiInfoHelper

    public final void collectWifiInfo(HashMap<TrackerVariableType, Object> payload) {
        // If the permission is missing no Wi-Fi keys are added, although the caller has already
        // recorded NETWORK_TYPE as WIFI.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE")
                != PackageManager.PERMISSION_GRANTED) return;

        // ssid
        addWithCache(payload, TrackerVariableType.WIFI_SSID, () -> {
            try {
                // Every supplier looks up WifiManager and WifiInfo again, so the four values come
                // from separate reads.
                WifiManager wm = (WifiManager)
                        context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wm == null) return null;
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo == null) return null;
                String ssid = wifiInfo.getSSID();
                if (ssid == null) return null;
                // "<unknown ssid>" is what the platform reports when the name is withheld from the
                // app, so it is treated as absent.
                if (ssid.equals("<unknown ssid>") || ssid.isEmpty()) return null;
                // The platform wraps UTF-8 names in quotes, e.g. "\"Home\"" is stored as Home.
                return ssid.replace("\"", "");
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get WiFi SSID", exception);
                return null;
            }
        });

        // bssid
        addWithCache(payload, TrackerVariableType.WIFI_BSSID, () -> {
            try {
                WifiManager wm = (WifiManager)
                        context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wm == null) return null;
                WifiInfo wifiInfo = wm.getConnectionInfo();
                return wifiInfo != null ? wifiInfo.getBSSID() : null;
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get WiFi BSSID", exception);
                return null;
            }
        });

        // frequency
        addWithCache(payload, TrackerVariableType.WIFI_FREQUENCY, () -> {
            try {
                WifiManager wm = (WifiManager)
                        context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wm == null) return null;
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // Frequency in MHz, boxed to an Integer.
                return wifiInfo != null ? wifiInfo.getFrequency() : null;
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get WiFi Frequency", exception);
                return null;
            }
        });

        // signal_strength / RSSI
        addWithCache(payload, TrackerVariableType.WIFI_SIGNAL_STRENGTH, () -> {
            try {
                WifiManager wm = (WifiManager)
                        context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wm == null) return null;
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // RSSI in dBm, usually negative, boxed to an Integer.
                return wifiInfo != null ? wifiInfo.getRssi() : null;
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get WiFi Signal Strength", exception);
                return null;
            }
        });
    }

    // endregion WifiInfoHelper

    // region CellularInfoHelper

    public final void collectCellularInfo(HashMap<TrackerVariableType, Object> payload) {
        // Without READ_PHONE_STATE none of the four cellular values are offered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) return;

        // carrier — only collected here (when network is CELLULAR).
        addWithCache(payload, TrackerVariableType.CARRIER, () -> {
            try {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // May be an empty string when no operator name is known; it is passed on as
                    // is.
                    return tm.getNetworkOperatorName();
                }
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get carrier info", exception);
            }
            return null;
        });

        // sim_slot_count
        addWithCache(payload, TrackerVariableType.SIM_SLOT_COUNT, () -> {
            try {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // Number of SIM slots the device supports, e.g. 2 on a dual-SIM phone, not how
                    // many are in use.
                    return tm.getPhoneCount();
                }
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get SIM slot count", exception);
            }
            return null;
        });

        // active_subscription_count
        addWithCache(payload, TrackerVariableType.ACTIVE_SUBSCRIPTION_COUNT, () -> {
            try {
                SubscriptionManager sm = (SubscriptionManager)
                        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (sm != null) {
                    // Counts subscriptions currently active, which can be lower than the slot
                    // count above.
                    return sm.getActiveSubscriptionInfoCount();
                }
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to get active subscription count", exception);
            }
            return null;
        });

        // has_esim_support — EuiccManager is only available on API 28+.
        addWithCache(payload, TrackerVariableType.HAS_ESIM_SUPPORT, () -> {
            try {
                // Below API 28 the supplier returns null, meaning unknown rather than unsupported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    EuiccManager euiccManager = (EuiccManager)
                            context.getSystemService(Context.EUICC_SERVICE);
                    // False both when the service is missing and when it reports eUICC as
                    // disabled.
                    return euiccManager != null && euiccManager.isEnabled();
                }
            } catch (Exception exception) {
                TrackerLog.warn("NetworkCollector", "Failed to check eSIM support", exception);
            }
            return null;
        });
    }

    // endregion CellularInfoHelper
}

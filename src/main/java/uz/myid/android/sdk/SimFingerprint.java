/*
 * Derives a SIM fingerprint by building a text description of the SIMs and hashing it with
 * SHA-256. computeRaw tries three sources in order and stops at the first that produces text. The
 * first is active subscriptions, read only with READ_PHONE_STATE. The second is per-slot SIM
 * states with operator data. The last, before Android 10 and only with the permission, is the SIM
 * serial. Each step catches and logs its own exceptions, so a failure shortens the text instead of
 * aborting, and an empty result becomes null.
 */
package uz.myid.android.sdk;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;

/**
 * Provides a best-effort SIM fingerprint (SHA-256 hex).
 *
 * Returns null when no SIM data could be collected.
 */
public final class SimFingerprint {

    private static final String TAG = "SimHashProvider";

    public final Context context;

    public SimFingerprint(Context context) {
        // Only the application context is kept, so the instance does not hold the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public String computeFingerprint() {
        String raw = computeRaw();
        // Null or blank raw text yields null instead of a hash.
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        return sha256Hex(raw);
    }

    private String computeRaw() {
        StringBuilder sb = new StringBuilder();
        try {
            // Without this permission the subscription source adds nothing and the serial fallback
            // never runs.
            boolean hasReadPhoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == 0;

            SubscriptionManager subscriptionManager = null;
            try {
                subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            } catch (Exception e) {
                TrackerLog.warn(TAG, "Failed to get SubscriptionManager", e);
            }

            TelephonyManager tm = null;
            try {
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
                TrackerLog.warn(TAG, "Failed to get TelephonyManager", e);
            }

            appendActiveSubscriptions(sb, subscriptionManager, hasReadPhoneState);

            // Later sources run only while the builder is still empty, so the text always comes
            // from a single source.
            if (sb.length() == 0) {
                appendSimStates(sb, tm);
            }

            // Legacy last resort (pre-Android 10) when we have READ_PHONE_STATE and can get serial
            if (sb.length() == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasReadPhoneState && tm != null) {
                try {
                    String serial = tm.getSimSerialNumber();
                    if (serial != null && !serial.trim().isEmpty()) {
                        sb.append("[sn=").append(serial).append("]");
                    }
                } catch (SecurityException se) {
                    TrackerLog.warn(TAG, "Permission denied when accessing SIM serial", se);
                } catch (Exception e) {
                    TrackerLog.warn(TAG, "Error reading SIM serial", e);
                }
            }
        } catch (Exception e) {
            TrackerLog.warn(TAG, "Failed to build SIM fingerprint", e);
        }

        return sb.length() == 0 ? null : sb.toString();
    }

    public static void appendSimIdentifiers(StringBuilder sb, SubscriptionInfo si) {
        // Best-effort stable identifiers
        String iccIdHash = null;
        try {
            String iccId = si.getIccId();
            if (iccId != null && !iccId.trim().isEmpty()) {
                // Only a hash of the ICCID enters the text, so the final fingerprint hashes a hash
                // rather than the raw number.
                iccIdHash = sha256Hex(iccId);
            }
        } catch (SecurityException se) {
            TrackerLog.warn(TAG, "Permission denied when accessing ICCID", se);
        } catch (Exception e) {
            TrackerLog.warn(TAG, "Error reading ICCID", e);
        }

        String cardId = null;
        // getCardId is called only on Android 10 and later, and negative card IDs are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                int cid = si.getCardId();
                if (cid >= 0) {
                    cardId = String.valueOf(cid);
                }
            } catch (SecurityException se) {
                TrackerLog.warn(TAG, "Permission denied when accessing card ID", se);
            } catch (Exception e) {
                TrackerLog.warn(TAG, "Error reading card ID", e);
            }
        }

        if (iccIdHash != null) {
            sb.append(",iccIdHash=").append(iccIdHash);
        }

        if (cardId != null) {
            sb.append(",cardId=").append(cardId);
        }

        // The subscription ID is a fallback, used only when neither identifier above was read.
        // Example entries: "[slot=0,iccIdHash=<64 hex chars>,cardId=1]", or with both missing,
        // "[slot=1,subId=3]".
        if (iccIdHash == null && cardId == null) {
            int subId = si.getSubscriptionId();
            sb.append(",subId=").append(subId);
        }
    }

    public static void appendActiveSubscriptions(
            StringBuilder sb,
            SubscriptionManager subscriptionManager,
            boolean hasReadPhoneState) {
        // A missing manager or permission adds nothing, which leaves the caller to try the SIM
        // states.
        if (subscriptionManager == null || !hasReadPhoneState) {
            return;
        }

        try {
            List<SubscriptionInfo> activeSubs = null;
            try {
                activeSubs = subscriptionManager.getActiveSubscriptionInfoList();
            } catch (SecurityException se) {
                TrackerLog.warn(TAG, "Permission denied when accessing active subscriptions", se);
            }
            if (activeSubs == null || activeSubs.isEmpty()) {
                return;
            }
            // Sorting by slot index makes the text independent of the order the system lists
            // subscriptions in, so the same SIMs give the same fingerprint.
            sortBySlot(activeSubs);
            for (SubscriptionInfo si : activeSubs) {
                if (si == null) {
                    continue;
                }
                sb.append("[slot=").append(si.getSimSlotIndex());
                appendSimIdentifiers(sb, si);
                sb.append("]");
            }
        } catch (SecurityException se) {
            TrackerLog.warn(TAG, "Permission denied when accessing subscription info", se);
        } catch (Exception e) {
            TrackerLog.warn(TAG, "Error reading subscription info", e);
        }
    }

    public static void appendSimStates(StringBuilder sb, TelephonyManager tm) {
        if (tm == null) {
            return;
        }

        try {
            // At least one slot is scanned even when getPhoneCount reports zero.
            int phoneCount = Math.max(1, tm.getPhoneCount());

            for (int i = 0; i < phoneCount; i++) {
                int state = TelephonyManager.SIM_STATE_UNKNOWN;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        state = tm.getSimState(i);
                    } else {
                        // Below Android 8 there is no per-slot query, so each iteration reads the
                        // device-wide state.
                        state = tm.getSimState();
                    }
                } catch (Exception e) {
                    TrackerLog.warn(TAG, "Error reading SIM state for slot " + i, e);
                }
                // Absent and unknown slots add nothing, and so do slots whose state query threw,
                // because the state keeps its unknown default.
                if (state == TelephonyManager.SIM_STATE_ABSENT || state == TelephonyManager.SIM_STATE_UNKNOWN) {
                    continue; // no SIM present
                }

                // The operator values are read without a slot index, so every listed slot gets the
                // same op and opn.
                String op = tm.getSimOperator();
                String opn = tm.getSimOperatorName();

                // A slot is listed only when at least one operator value is non-empty, giving
                // entries such as "[slot=0,state=<code>,op=<value>,opn=<value>]".
                if ((op == null || op.isEmpty()) && (opn == null || opn.isEmpty())) {
                    continue;
                }

                sb.append("[slot=").append(i)
                        .append(",state=").append(state);

                appendIfPresent(sb, ",op=", () -> op);
                appendIfPresent(sb, ",opn=", () -> opn);

                sb.append("]");
            }
        } catch (Exception e) {
            TrackerLog.warn(TAG, "Error reading telephony info", e);
        }
    }

    public static void appendIfPresent(StringBuilder sb, String prefix, ValueSupplier supplier) {
        try {
            Object v = supplier.get();
            // Null or blank values and supplier exceptions add nothing, so a missing field leaves
            // no bare prefix behind.
            if (v != null && !v.toString().trim().isEmpty()) {
                sb.append(prefix).append(v);
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    public static void sortBySlot(List<SubscriptionInfo> subs) {
        // Sorts the caller's list in place.
        subs.sort(Comparator.comparingInt(SubscriptionInfo::getSimSlotIndex));
    }

    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff maps each byte to 0 to 255, and single-digit results get a
                // leading zero, so byte 0x0a becomes "0a" and 32 bytes always give 64 lowercase
                // hex characters.
                String h = Integer.toHexString(0xff & b);
                if (h.length() == 1) {
                    hex.append('0');
                }
                hex.append(h);
            }
            return hex.toString();
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to compute SHA-256 hash", e);
            // A null here leaves iccIdHash absent in appendSimIdentifiers, so cardId or subId is
            // used instead; in computeFingerprint it is returned as the fingerprint.
            return null;
        }
    }

}

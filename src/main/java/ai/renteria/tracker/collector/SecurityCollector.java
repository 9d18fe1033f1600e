/*
 * Gathers device-security signals into a map keyed by TrackerVariableType each time collect runs.
 * collect first clears the cached native-sentry state and builds a category mask from the
 * variables the config maps. It then asks for each variable in turn. The native-backed checks
 * share one queryNativeSentry call per pass through the detailedFlags, riskScore and sentry status
 * fields. Other checks read files, /proc, build properties, settings, shell command output and the
 * usage-stats and activity-manager services directly, and remote-session detection keeps its last
 * positive time in lastSessionSeen across passes.
 */
package ai.renteria.tracker.collector;

import ai.renteria.tracker.core.base.BaseDataCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.model.TrackerConfig;
import ai.renteria.tracker.core.model.TrackerVariableType;
import ai.renteria.tracker.security.NativeSentry;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uz.myid.android.sdk.TrackerLog;
import uz.myid.android.sdk.UsageStatsHelper;
import uz.myid.android.sdk.VariableStore;

/**
 * Collects security-related data such as root status, debugger attachment,
 * hooking frameworks, emulators and remote control sessions.
 */
public final class SecurityCollector extends BaseDataCollector implements DataCollector {

    /**
     * isRemoteControlPackage matches these names exactly and also as prefixes, while the set below
     * serves exact lookups only; the set is built from this array at class load, so adding a name
     * here updates both.
     */
    public static final String[] REMOTE_CONTROL_PACKAGES = new String[] {
            "com.teamviewer.teamviewer.market.mobile",
            "com.anydesk.anydeskandroid",
            "com.chrome.beta", 
            "com.google.android.apps.chromecast.app"
    };

    /**
     * Used where a package name must match a listed name exactly: the usage-stats and usage-event
     * scans and the fast path of isRemoteControlPackage.
     */
    public static final HashSet<String> REMOTE_CONTROL_PACKAGE_SET =
            new HashSet<>(Arrays.asList(REMOTE_CONTROL_PACKAGES));

    /**
     * Bounds both the usage-stats query range and how long ago a listed package may have been last
     * used in detectRemoteControl to still count.
     */
    public static final long USAGE_WINDOW_MS = 5_000L;
    /**
     * Look-back window for replaying usage events in hasRecentRemoteUsageEvents and for the
     * usage-stats foreground lookup in detectRemoteSession.
     */
    public static final long EVENT_WINDOW_MS = 30_000L;
    /**
     * After a positive remote-session result, detectRemoteSession keeps answering true for up to
     * this many milliseconds, measured from lastSessionSeen.
     */
    public static final long SESSION_GRACE_MS = 5_000L;
    /**
     * The event-type codes are read by reflection, so a constant the running platform lacks
     * becomes -1 instead of stopping class loading.
     */
    public static final int ACTIVITY_RESUMED_EVENT = lookupEventType("ACTIVITY_RESUMED");
    public static final int ACTIVITY_PAUSED_EVENT = lookupEventType("ACTIVITY_PAUSED");
    public static final int FOREGROUND_SERVICE_START_EVENT = lookupEventType("FOREGROUND_SERVICE_START");
    public static final int FOREGROUND_SERVICE_STOP_EVENT = lookupEventType("FOREGROUND_SERVICE_STOP");

    /**
     * Source of the package manager, content resolver, application info and system services that
     * the checks query.
     */
    public final Context context;
    /**
     * Wall-clock time of the last positive remote detection, or 0 when none counts; it survives
     * between collect calls, unlike the sentry fields.
     */
    public long lastSessionSeen = 0L;
    
    // Native sentry results, cached for one collection pass
    public long detailedFlags = 0;
    public int riskScore = 0;
    public boolean sentryChecked = false;
    public boolean sentryFailed = false;
    /**
     * Category bits handed to the native heartbeat; collect must set it before the first
     * queryNativeSentry call of a pass.
     */
    public int variableMask = 0;

    public SecurityCollector(Context context, VariableStore store) {
        super(store);
        this.context = context;
    }

    @Override
    public final Map<TrackerVariableType, Object> collect() {
        // Clearing these before any check makes queryNativeSentry run again, once, in this pass
        // with the mask built below; without it a later collect would reuse the previous pass's
        // score and flags.
        sentryChecked = false;
        sentryFailed = false;
        detailedFlags = 0;
        riskScore = 0;
        TrackerConfig config = getPayload().getConfig();
        if (config == null) {
            // With no config every category bit from 0x01 to 0x20 is requested.
            variableMask = 0x3F; // All categories
        } else {
            // Request only the native check categories needed by the mapped variables
            int mask = 0;
            // Each block ORs in the category bits that one group of mapped variables depends on; a
            // variable listed in several blocks, such as SECURITY_THREAT_FLAGS, pulls in all of
            // their bits.
            if (isVariableMapped(config, TrackerVariableType.FRIDA_DETECTED) || 
                isVariableMapped(config, TrackerVariableType.SECURITY_THREAT_FLAGS) ||
                isVariableMapped(config, TrackerVariableType.SECURITY_RISK_SCORE)) {
                mask |= 0x01;
            }

            if (isVariableMapped(config, TrackerVariableType.RUNTIME_TAMPERED) || 
                isVariableMapped(config, TrackerVariableType.FRIDA_BYPASS_ATTEMPT) ||
                isVariableMapped(config, TrackerVariableType.SECURITY_THREAT_FLAGS)) {
                mask |= 0x06;
            }

            if (isVariableMapped(config, TrackerVariableType.MAGISK_DETECTED) || 
                isVariableMapped(config, TrackerVariableType.ZYGISK_DETECTED) || 
                isVariableMapped(config, TrackerVariableType.SHAMIKO_DETECTED) ||
                isVariableMapped(config, TrackerVariableType.MOUNT_TAMPER_DETECTED)) {
                mask |= 0x08;
            }

            // LSPosed
            if (isVariableMapped(config, TrackerVariableType.LSPOSED_DETECTED)) {
                mask |= 0x10;
            }

            if (isVariableMapped(config, TrackerVariableType.FRIDA_DETECTED) ||
                isVariableMapped(config, TrackerVariableType.FRIDA_BYPASS_ATTEMPT)) {
                mask |= 0x20;
            }

            // When no mapped variable needs a native category the mask stays 0 and the full 0x3F
            // is sent. Example: only LSPOSED_DETECTED mapped gives 0x10; only FRIDA_DETECTED gives
            // 0x01 | 0x20 = 0x21; only SECURITY_THREAT_FLAGS gives 0x01 | 0x06 = 0x07.
            variableMask = mask != 0 ? mask : 0x3F;
        }

        Map<TrackerVariableType, Object> security = new HashMap<>();
        collectIfNeeded(security, TrackerVariableType.IS_ROOTED, this::isRooted);
        collectIfNeeded(security, TrackerVariableType.IS_DEBUGGER_ATTACHED, this::isDebuggerAttached);
        collectIfNeeded(security, TrackerVariableType.STAGEFRIGHT_VULNERABLE, this::isStagefrightVulnerable);
        collectIfNeeded(security, TrackerVariableType.ADB_ENABLED, this::isAdbEnabled);
        collectIfNeeded(security, TrackerVariableType.SELINUX_STATUS, this::getSelinuxStatus);
        // Both remote variables use detectRemoteSession, so when both are requested it runs twice
        // in a pass and the second call sees the lastSessionSeen written by the first.
        collectIfNeeded(security, TrackerVariableType.REMOTE_CONTROL_ACTIVE, this::detectRemoteSession);
        collectIfNeeded(security, TrackerVariableType.REMOTE_SESSION_STATUS, this::detectRemoteSession);
        collectIfNeeded(security, TrackerVariableType.EMULATOR_FAMILY, this::detectEmulatorFamily);
        collectIfNeeded(security, TrackerVariableType.FRIDA_DETECTED, this::detectFrida);
        collectIfNeeded(security, TrackerVariableType.RUNTIME_TAMPERED, this::detectRuntimeTampering);
        collectIfNeeded(security, TrackerVariableType.APP_SIGNATURE_HASH, this::getAppSignatureHash);
        collectIfNeeded(security, TrackerVariableType.CAN_DRAW_OVERLAYS, () -> Settings.canDrawOverlays(context));
        
        // These entries, plus the threat-flag, score and bypass entries below, read the cached
        // native result; whichever of them runs first triggers the single native query of the
        // pass.
        collectIfNeeded(security, TrackerVariableType.MAGISK_DETECTED, this::detectMagisk);
        collectIfNeeded(security, TrackerVariableType.ZYGISK_DETECTED, this::detectZygisk);
        collectIfNeeded(security, TrackerVariableType.SHAMIKO_DETECTED, this::detectShamiko);
        collectIfNeeded(security, TrackerVariableType.LSPOSED_DETECTED, this::detectLsposed);
        collectIfNeeded(security, TrackerVariableType.MOUNT_TAMPER_DETECTED, this::detectMountTamper);
        collectIfNeeded(security, TrackerVariableType.SECURITY_THREAT_FLAGS, this::getSecurityThreatFlags);
        collectIfNeeded(security, TrackerVariableType.SECURITY_RISK_SCORE, this::getSecurityRiskScore);
        collectIfNeeded(security, TrackerVariableType.FRIDA_BYPASS_ATTEMPT, this::isFridaBypassAttempt);
        
        return security;
    }

    /**
     * Returns the lowercase SHA-256 hex of this app's first signing certificate, or null when no
     * signer is found or any step throws.
     */
    public final String getAppSignatureHash() {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            
            // API 28 and later expose signers through GET_SIGNING_CERTIFICATES and signingInfo;
            // older releases fall back to the deprecated signatures array. Either way only index 0
            // is hashed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo != null) {
                    Signature[] signatures = info.signingInfo.getApkContentsSigners();
                    if (signatures != null && signatures.length > 0) {
                        return toSha256Hex(signatures[0]);
                    }
                }
            } else {
                @SuppressWarnings("deprecation")
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (info.signatures != null && info.signatures.length > 0) {
                    return toSha256Hex(info.signatures[0]);
                }
            }
        } catch (Exception e) {
            TrackerLog.warn("SecurityCollector", "Failed to obtain app signature hash", e);
        }
        return null;
    }

    public final String detectEmulatorFamily() {
        // Lowercasing with Locale.ROOT keeps the substring tests independent of the device
        // language.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String model = Build.MODEL.toLowerCase(Locale.ROOT);
        String product = Build.PRODUCT.toLowerCase(Locale.ROOT);
        String hardware = Build.HARDWARE.toLowerCase(Locale.ROOT);

        // Rules run in order and the first match wins, so a build carrying both a vendor marker
        // and a generic marker reports the vendor family.
        if (manufacturer.contains("genymotion") || product.contains("vbox")) {
            return "Genymotion";
        }
        if (hardware.contains("nox") || product.contains("nox")) {
            return "Nox";
        }
        if (manufacturer.contains("bluestacks") || product.contains("bluestacks")) {
            return "BlueStacks";
        }
        if (model.contains("mumu") || product.contains("mumu")) {
            return "MuMu";
        }
        if (model.contains("droid4x")) {
            return "Droid4X";
        }
        // The generic emulator markers come last so the vendor-specific rules above take
        // precedence; a build matching nothing yields null.
        if (product.contains("sdk") || model.contains("emulator") || hardware.contains("goldfish") || hardware.contains("ranchu")) {
            return "Android Emulator";
        }
        return null;
    }

    /**
     * Returns 0 when the native query failed, which looks the same to the caller as a genuine
     * score of 0.
     */
    public final int getSecurityRiskScore() {
        try {
            queryNativeSentry();
            return sentryFailed ? 0 : riskScore;
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Failed to get security risk score", e);
            return 0;
        }
    }

    /**
     * Same as getSecurityRiskScore but for the raw flag word; a failed query yields 0,
     * indistinguishable from no flags.
     */
    public final long getSecurityThreatFlags() {
        try {
            queryNativeSentry();
            return sentryFailed ? 0 : detailedFlags;
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Failed to get security threat flags", e);
            return 0;
        }
    }

    /**
     * Hashes the certificate bytes into 32 bytes and renders each as two lowercase hex digits,
     * giving a 64-character string.
     */
    public static String toSha256Hex(Signature signature) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = md.digest(signature.toByteArray());
            StringBuilder hexString = new StringBuilder();
            for (byte b : hashBytes) {
                // Masking with 0xff maps the signed byte into 0..255; e.g. byte -1 becomes 255,
                // rendered "ff", and byte 10 becomes "a", which the next line pads to "0a".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            // Any failure here yields null, which getAppSignatureHash passes straight through.
            return null;
        }
    }

    /**
     * Runs getenforce and returns its first output line trimmed, or "Unknown" on timeout, empty
     * output or any exception.
     */
    public final String getSelinuxStatus() {
        try {
            java.lang.Process process = Runtime.getRuntime().exec("getenforce");
            // waitFor blocks, so it runs on a helper thread and join(2000) caps the caller's wait
            // at two seconds.
            Thread waitThread = new Thread(() -> {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            waitThread.start();
            waitThread.join(2000);
            if (waitThread.isAlive()) {
                // On timeout the child process is destroyed so it does not keep running after the
                // method gives up.
                process.destroy();
                TrackerLog.info("SecurityCollector", "SELinux status check timed out");
                return "Unknown";
            }
            java.io.BufferedReader reader = new java.io.BufferedReader(
                new java.io.InputStreamReader(process.getInputStream()));
            String status = reader.readLine();
            reader.close();
            if (status != null && !status.isEmpty()) {
                return status.trim(); // "Enforcing" or "Permissive"
            }
        } catch (Exception e) {
            TrackerLog.warn("SecurityCollector", "Failed to determine SELinux status", e);
        }
        return "Unknown";
    }

    /**
     * A missing ADB_ENABLED setting defaults to 0, and any failure also counts as disabled; only a
     * stored value of exactly 1 returns true.
     */
    public final boolean isAdbEnabled() {
        try {
            return Settings.Global.getInt(context.getContentResolver(), 
                    Settings.Global.ADB_ENABLED, 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isDebuggerAttached() {
        // True both when a debugger is attached and when the app is waiting for one to attach.
        return android.os.Debug.isDebuggerConnected() || android.os.Debug.waitingForDebugger();
    }

    /**
     * Three stages run in order, each returning true on its first hit: known su paths, a test-keys
     * build tag, then the output of which su.
     */
    public final boolean isRooted() {
        // Base: Check for common root paths
        String[] paths = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        };
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        
        // Base: Check for build tags and executing 'which su'
        String buildTags = android.os.Build.TAGS;
        // A build signed with test keys counts as rooted even when no su binary is found.
        if (buildTags != null && buildTags.contains("test-keys")) return true;
        
        try {
            // which prints the resolved path when su is on PATH, so any non-empty output line
            // means su is present.
            java.lang.Process process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            Thread waitThread = new Thread(() -> {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            waitThread.start();
            waitThread.join(2000);
            // A two-second timeout reports not rooted rather than an unknown state.
            if (waitThread.isAlive()) {
                process.destroy();
                TrackerLog.info("SecurityCollector", "Root detection process timed out");
                return false;
            }
            java.io.BufferedReader reader = new java.io.BufferedReader(
                new java.io.InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
            return false;
        } catch (Throwable t) {
            TrackerLog.warn("SecurityCollector", "Failed to detect root using process inspection", t);
        }
        
        return false;
    }

    public final boolean isStagefrightVulnerable() {
        // Not checked; always reported as not vulnerable
        return false;
    }

    /**
     * Tries the native score first, then file paths, mapped libraries, thread names and a local
     * port, returning true at the first hit and false only when all of them miss.
     */
    public final boolean detectFrida() {
        // 1. Native Sentry Check
        try {
            queryNativeSentry();
            // A native score of 40 or more counts as detected; a lower score or a failed query
            // falls through to the Java checks below.
            if (!sentryFailed && riskScore >= 40) {
                TrackerLog.info("SecurityCollector", "Native Sentry detected threat! Score: " + riskScore);
                return true;
            }
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Native Sentry failed", e);
        }

        // Check 1: Specific Frida paths/artifacts
        String[] fridaPaths = {
            "/data/local/tmp/frida-server",
            "/data/local/tmp/re.frida.server",
            "/data/local/tmp/frida-agent.so",
            "/data/local/tmp/frida-agent-64.so",
            "/data/local/tmp/frida-agent-32.so",
            "/sbin/frida-server",
            "/system/bin/frida-server",
            "/system/xbin/frida-server",
            "/data/local/frida-server",
            "/data/local/frida-agent.so"
        };
        for (String path : fridaPaths) {
            if (new File(path).exists()) {
                TrackerLog.info("SecurityCollector", "Frida file detected: " + path);
                return true;
            }
        }

        // Check 2: Inspect /proc/self/maps for frida libraries
        try {
            // /proc/self/maps lists every mapping of this process, so a loaded library whose path
            // contains the searched name shows up as a line.
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.toLowerCase(Locale.ROOT).contains("frida")) {
                    TrackerLog.info("SecurityCollector", "Frida detected in process maps: " + line);
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (Exception e) {
            TrackerLog.error("SecurityCollector", "Error checking maps", e);
        }

        // Check 3: Inspect thread names for frida or gum-js-loop
        try {
            File taskDir = new File("/proc/self/task");
            if (taskDir.exists() && taskDir.isDirectory()) {
                // Each entry under /proc/self/task is one thread of this process, and its comm
                // file holds that thread's name on a single line.
                File[] threads = taskDir.listFiles();
                if (threads != null) {
                    for (File thread : threads) {
                        try {
                            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(new File(thread, "comm")));
                            String line = reader.readLine();
                            reader.close();
                            if (line != null) {
                                String normalized = line.trim().toLowerCase(Locale.ROOT);
                                if (normalized.equals("gum-js-loop") || normalized.startsWith("pool-frida") || normalized.contains("frida")) {
                                    TrackerLog.info("SecurityCollector", "Frida thread detected: " + normalized);
                                    return true;
                                }
                            }
                        } catch (Exception ignore) {}
                    }
                }
            }
        } catch (Exception e) {
            TrackerLog.error("SecurityCollector", "Error checking threads", e);
        }

        // Check 4: Check the default Frida server port (27042)
        try {
            Socket socket = new Socket();
            // The 100 ms connect timeout bounds the wait; a refused or timed-out connection throws
            // and this check counts as negative.
            socket.connect(new java.net.InetSocketAddress("127.0.0.1", 27042), 100);
            socket.close();
            TrackerLog.info("SecurityCollector", "Frida server port 27042 is open");
            return true;
        } catch (Exception e) {
            // Port not open, which is normal
        }

        return false;
    }

    /**
     * A debuggable application flag counts as tampering on its own; otherwise the mapped-library
     * scan decides.
     */
    public final boolean detectRuntimeTampering() {
        try {
            int flags = context.getApplicationInfo().flags;
            if ((flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                String normalized = line.toLowerCase(Locale.ROOT);
                if (normalized.contains("xposed") || normalized.contains("substrate") || normalized.contains("frida")) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (Exception e) {
            TrackerLog.warn("SecurityCollector", "Failed to inspect runtime tampering artifacts", e);
        }
        return false;
    }

    /**
     * synchronized with the sentryChecked guard so only the first caller of a pass reaches the
     * native code; later callers read the cached fields.
     */
    public final synchronized void queryNativeSentry() {
        if (sentryChecked) return;
        sentryChecked = true;
        try {
            byte[] trigger = new byte[16];
            // The heartbeat's result is narrowed to int and becomes the risk score; the detailed
            // flags are read only after it succeeds.
            riskScore = (int) NativeSentry.heartbeat(trigger, variableMask);
            detailedFlags = NativeSentry.getDetailedFlags();
            sentryFailed = false;
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Native heartbeat failed", e);
            sentryFailed = true;
            detailedFlags = 0;
            riskScore = 0;
        }
    }

    // Wrappers over the native sentry flags.
    public final boolean detectMagisk() {
        try {
            queryNativeSentry();
            // Tests bit 0x40 of the cached flags; a failed query always gives false here.
            return !sentryFailed && (detailedFlags & 0x40L) != 0; 
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Native Magisk detection failed, using fallback", e);
            // Fallback: look for well-known Magisk paths
            String[] paths = {"/data/adb/magisk", "/data/adb/modules", "/sbin/.magisk", "/cache/.disable_magisk"};
            for (String p : paths) if (new File(p).exists()) return true;
            return false;
        }
    }

    public final boolean detectZygisk() {
        try {
            queryNativeSentry();
            // Tests bit 0x80 of the cached flags.
            return !sentryFailed && (detailedFlags & 0x80L) != 0; 
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Native Zygisk detection failed", e);
            return false;
        }
    }

    public final boolean detectShamiko() {
        try {
            queryNativeSentry();
            // Tests bit 0x100 of the cached flags; isFridaBypassAttempt also reads this bit as
            // part of its syscall mask.
            return !sentryFailed && (detailedFlags & 0x100L) != 0; 
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Native Shamiko detection failed", e);
            return false;
        }
    }

    public final boolean detectLsposed() {
        try {
            queryNativeSentry();
            // Either of bits 0x400 or 0x800 counts; otherwise the native Java check and then the
            // class lookup decide.
            if (!sentryFailed && (detailedFlags & 0xC00L) != 0) return true;
            return NativeSentry.checkXposedJava() || detectXposedClasses();
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "LSPosed detection failed", e);
            return detectXposedClasses();
        }
    }

    public final boolean detectMountTamper() {
        try {
            queryNativeSentry();
            // Tests bit 0x200 of the cached flags.
            return !sentryFailed && (detailedFlags & 0x0200L) != 0; 
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Mount tamper detection failed", e);
            return false;
        }
    }

    public final boolean isFridaBypassAttempt() {
        try {
            queryNativeSentry();
            if (sentryFailed) return false;
            // Any seccomp bit alone is enough, while a proc bit counts only together with a
            // syscall bit. Example: flags 0x10 gives proc true and syscall false, so false; flags
            // 0x110 sets both, so true; flags 0x4 alone sets seccomp, so true.
            boolean seccomp = (detailedFlags & 0x600CL) != 0;
            boolean proc = (detailedFlags & 0x8010L) != 0;
            boolean syscall = (detailedFlags & 0x20100L) != 0;
            return seccomp || (proc && syscall);
        } catch (Throwable e) {
            TrackerLog.error("SecurityCollector", "Frida bypass detection failed", e);
            return false;
        }
    }

    /**
     * Reports a remote session only while screen recording or sharing is active: a listed
     * foreground package or any detectRemoteControl hit sets lastSessionSeen, and a recent earlier
     * hit keeps the answer true for the grace period.
     */
    public final boolean detectRemoteSession() {
        try {
            boolean intelligenceActive = isIntelligenceActive();

            if (!intelligenceActive) {
                // Resetting here stops an old hit from carrying its grace period into a later
                // recording or sharing session.
                lastSessionSeen = 0L;
                return false;
            }

            long now = System.currentTimeMillis();
            // The payload's foreground package is preferred; the usage-stats lookup runs only when
            // it is missing and the usage-stats permission is granted.
            String resolvedPackage = getPayload().foregroundPackage;
            if (resolvedPackage == null && UsageStatsHelper.hasUsageStatsPermission(context)) {
                resolvedPackage = UsageStatsHelper.getForegroundPackage(context, EVENT_WINDOW_MS);
            }
            if (resolvedPackage != null && isRemoteControlPackage(resolvedPackage)) {
                lastSessionSeen = now;
                return true;
            }

            if (detectRemoteControl()) {
                lastSessionSeen = now;
                return true;
            }

            // Example: a hit at t=10,000 then a miss at t=14,000 gives 4,000 <= 5,000, so true; a
            // miss at t=16,000 gives 6,000, so false and the timestamp resets. With
            // lastSessionSeen at 0 the difference is the whole clock value, so false.
            if (now - lastSessionSeen <= SESSION_GRACE_MS) {
                return true;
            }

            lastSessionSeen = 0L;
            return false;
        } catch (Exception e) {
            TrackerLog.warn("SecurityCollector", "Failed to detect remote control session", e);
            return false;
        }
    }

    // True while screen recording or screen sharing is running
    private boolean isIntelligenceActive() {
        // Either the payload's state fields being non-null or a stored status of STARTED, in any
        // case, counts as active.
        VariableStore payload = getPayload();
        // String.valueOf turns a missing map entry into "null", so an absent status never matches
        // STARTED.
        boolean requested = payload.screenRecordState != null
                || "STARTED".equalsIgnoreCase(String.valueOf(payload.values.get(TrackerVariableType.SCREEN_RECORD_STATUS)));
        boolean shared = payload.screenShareState != null
                || "STARTED".equalsIgnoreCase(String.valueOf(payload.values.get(TrackerVariableType.SCREEN_SHARE_STATUS)));
        return requested || shared;
    }

    /**
     * Tries the cheapest sources first: running app processes, then /proc, then ps output, and
     * only then the usage-stats services, returning true at the first hit.
     */
    public final boolean detectRemoteControl() {
        if (isPrimaryRemoteControlRunning()) {
            return true;
        }

        if (isRemoteControlRunningInProcList()) {
            return true;
        }

        if (isRemoteControlRunningViaPs()) {
            return true;
        }

        // The usage-stats and usage-event checks need the usage-stats permission; without it the
        // answer rests on the three process checks above.
        if (!UsageStatsHelper.hasUsageStatsPermission(context)) {
            return false;
        }

        long now = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager != null) {
            // A listed package counts only if its last-used time lies within USAGE_WINDOW_MS of
            // now; a last-used time of 0 is skipped.
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - USAGE_WINDOW_MS, now);
            if (stats != null) {
                for (UsageStats usageStat : stats) {
                    if (usageStat == null) {
                        continue;
                    }
                    String packageName = usageStat.getPackageName();
                    if (packageName == null || !REMOTE_CONTROL_PACKAGE_SET.contains(packageName)) {
                        continue;
                    }
                    long lastTimeUsed = usageStat.getLastTimeUsed();
                    if (lastTimeUsed == 0L) {
                        continue;
                    }
                    if (now - lastTimeUsed <= USAGE_WINDOW_MS) {
                        TrackerLog.debug("SecurityCollector", "Remote control package used recently: " + packageName);
                        return true;
                    }
                }
            }
        }
        // When no usage-stats entry is recent enough, replaying the last EVENT_WINDOW_MS of usage
        // events decides.
        return hasRecentRemoteUsageEvents();
    }

    /**
     * Looks for a listed package among running app processes whose importance is foreground,
     * foreground service or visible.
     */
    private boolean isPrimaryRemoteControlRunning() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo == null || processInfo.processName == null) {
                continue;
            }
            int importance = processInfo.importance;
            // Lower importance values mean more important; with the platform values FOREGROUND
            // 100, FOREGROUND_SERVICE 125 and VISIBLE 200, anything at most 100 is kept, and above
            // that only 125 and 200 are.
            if (importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
                    && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                continue;
            }
            // Process names can carry a suffix after the package name, which the prefix match in
            // isRemoteControlPackage still accepts.
            if (isRemoteControlPackage(processInfo.processName)) {
                TrackerLog.debug("SecurityCollector", "Remote control process detected: " + processInfo.processName);
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the first command-line argument of each numeric /proc entry and checks it against the
     * listed packages.
     */
    private boolean isRemoteControlRunningInProcList() {
        try {
            File proc = new File("/proc");
            File[] procs = proc.listFiles();
            if (procs == null) {
                return false;
            }
            // The counter increases before the filters, so non-process entries of /proc also use
            // up the 400-entry budget.
            final int total = 400;
            int checked = 0;
            for (File process : procs) {
                if (checked >= total) {
                    break;
                }
                checked++;
                if (process == null || !process.isDirectory()) {
                    continue;
                }
                String name = process.getName();
                // Only all-digit directory names are process ids; other /proc entries are skipped.
                if (TextUtils.isEmpty(name) || !TextUtils.isDigitsOnly(name)) {
                    continue;
                }
                String cmdline = readProcessCmdline(process);
                if (cmdline == null) {
                    continue;
                }
                if (isRemoteControlPackage(cmdline)) {
                    TrackerLog.debug("SecurityCollector", "Remote control process detected via procfs: " + cmdline);
                    return true;
                }
            }
        } catch (Exception e) {
            TrackerLog.warn("SecurityCollector", "Failed to scan /proc for remote processes", e);
        }
        return false;
    }

    /**
     * Runs ps -A through sh and checks the last column of each non-empty line against the listed
     * packages.
     */
    private boolean isRemoteControlRunningViaPs() {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[] { "sh", "-c", "ps -A" });
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                String normalized = line.trim();
                if (normalized.isEmpty()) {
                    continue;
                }
                // The process name is the last column
                int separator = normalized.lastIndexOf(' ');
                // Example: a line ending in " 1234 S com.example.app" yields "com.example.app"; a
                // line with no space is checked whole.
                if (separator >= 0 && separator < normalized.length() - 1) {
                    normalized = normalized.substring(separator + 1);
                }
                if (isRemoteControlPackage(normalized)) {
                    TrackerLog.debug("SecurityCollector", "Remote control process detected via ps output: " + normalized);
                    return true;
                }
            }
        } catch (Exception e) {
            TrackerLog.warn("SecurityCollector", "Failed to inspect ps output for remote processes", e);
        } finally {
            // The reader is closed in finally on both the match return and the exception path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
        return false;
    }

    /**
     * Replays the last EVENT_WINDOW_MS of usage events for listed packages and reports true if any
     * package ends in a foreground or foreground-service state.
     */
    public final boolean hasRecentRemoteUsageEvents() {
        long now = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return false;
        }

        UsageEvents events = usageStatsManager.queryEvents(now - EVENT_WINDOW_MS, now);
        if (events == null) {
            return false;
        }

        // One Event object is reused because getNextEvent fills the passed instance on each step.
        UsageEvents.Event event = new UsageEvents.Event();
        HashMap<String, CollectorFlags> sessions = new HashMap<>();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            String packageName = event.getPackageName();
            if (packageName == null || !REMOTE_CONTROL_PACKAGE_SET.contains(packageName)) {
                continue;
            }
            // Each listed package keeps its own flags, updated in event order, so only the last
            // relevant event of each kind decides.
            CollectorFlags s = sessions.computeIfAbsent(packageName, key -> new CollectorFlags());
            event.getTimeStamp();
            int type = event.getEventType();
            // Example: RESUMED then PAUSED leaves enabled false, while a foreground-service start
            // with no later stop leaves active true, so the package still counts.
            if (type == UsageEvents.Event.MOVE_TO_FOREGROUND || type == ACTIVITY_RESUMED_EVENT) {
                s.enabled = true;
            } else if (type == UsageEvents.Event.MOVE_TO_BACKGROUND || type == ACTIVITY_PAUSED_EVENT) {
                s.enabled = false;
            } else if (type == FOREGROUND_SERVICE_START_EVENT) {
                s.active = true;
            } else if (type == FOREGROUND_SERVICE_STOP_EVENT) {
                s.active = false;
            }
        }

        // A package with only unrelated event types keeps both flags false and does not count.
        for (CollectorFlags s : sessions.values()) {
            if (s.active || s.enabled) {
                TrackerLog.debug("SecurityCollector", "Usage events indicate remote package active");
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a static int field of UsageEvents.Event by name and returns -1 when it is absent or
     * unreadable.
     */
    public static int lookupEventType(String name) {
        try {
            return UsageEvents.Event.class.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Callers pass a non-null name; an empty name is rejected, an exact set hit is accepted, and
     * otherwise any listed name as a prefix is accepted.
     */
    public static boolean isRemoteControlPackage(String packageName) {
        if (packageName.isEmpty()) {
            return false;
        }
        if (REMOTE_CONTROL_PACKAGE_SET.contains(packageName)) {
            return true;
        }
        // Example: a process name formed from a listed name plus ":remote" fails the exact lookup
        // but passes this prefix test.
        for (String remotePackage : REMOTE_CONTROL_PACKAGES) {
            if (packageName.startsWith(remotePackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first argument from a process's cmdline file, or null when the file is missing,
     * empty, unreadable or starts with a NUL byte.
     */
    public static String readProcessCmdline(File process) {
        File cmdline = new File(process, "cmdline");
        if (!cmdline.exists()) {
            return null;
        }
        try (FileInputStream stream = new FileInputStream(cmdline)) {
            // Only the first 256 bytes are read, so a longer first argument is cut off at that
            // length.
            byte[] buffer = new byte[256];
            int read = stream.read(buffer);
            if (read <= 0) {
                return null;
            }
            int length = 0;
            // Arguments in cmdline are separated by NUL bytes, so scanning to the first NUL yields
            // the first argument; e.g. "com.x", NUL, "--flag" gives "com.x".
            while (length < read && buffer[length] != 0) {
                length++;
            }
            if (length == 0) {
                return null;
            }
            return new String(buffer, 0, length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true if any of the listed classes can be found, trying them in order.
     */
    public static boolean detectXposedClasses() {
        String[] classes = {
                "de.robv.android.xposed.XposedBridge",
                "de.robv.android.xposed.XposedHelpers",
                "io.github.libxposed.api.XposedInterface",
                "org.lsposed.lspd.core.Yahfa"
        };
        for (String className : classes) {
            try {
                // Passing false for initialize finds the class without running its static
                // initializers, and the lookup uses this class's own loader.
                Class.forName(className, false, SecurityCollector.class.getClassLoader());
                TrackerLog.info("SecurityCollector", "Xposed class found: " + className);
                return true;
            } catch (ClassNotFoundException ignore) {
                // Expected when framework is absent.
            }
        }
        return false;
    }
}

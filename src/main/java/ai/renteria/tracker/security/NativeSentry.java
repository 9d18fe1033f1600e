package ai.renteria.tracker.security;

/**
 * Device security checks backed by a native library.
 *
 * <p>Reports root, Frida, hooking framework and hiding indicators as bit flags.
 */
public class NativeSentry {
  static {
    // If the library cannot be loaded, the first method call throws UnsatisfiedLinkError and later
    // calls throw NoClassDefFoundError. Reading the THREAT_ and CHECK_ constants does not trigger
    // this, because they are compile-time constants.
    System.loadLibrary("tracker-sentry");
  }

  // --- Native Methods (JNI) ---

  /**
   * Returns the threat flags detected by the native checks.
   *
   * @return bit set of THREAT_* flags
   */
  public static native long getDetailedFlags();

  /**
   * Computes a heartbeat value in native code.
   *
   * @param message  bytes passed to the native heartbeat
   * @param counter  counter supplied by the caller
   * @return heartbeat value
   */
  public static native long heartbeat(byte[] message, int counter);

  public static native boolean checkXposedJava();

  /**
   * Returns the risk score computed by the native checks.
   *
   * @return risk score
   */
  public static native int getRiskScore();

  public static native String getDetectionDetails();

  // --- Java wrappers ---

  /**
   * Convenient wrapper to check if the device is rooted.
   *
   * @return true if any root indicators are detected, false otherwise
   */
  public static boolean isRootDetected() {
    // Every wrapper makes its own native call and caches nothing, so two wrappers called back to
    // back may see different snapshots.
    long flags = getDetailedFlags();
    // SHAMIKO counts as both root and hiding, so one flag can make two wrappers true.
    return (flags & (THREAT_ROOT | THREAT_MAGISK | THREAT_ZYGISK | THREAT_SHAMIKO)) != 0;
  }

  /**
   * Convenient wrapper to check if code hooking is detected.
   *
   * @return true if any hooking indicators are detected, false otherwise
   */
  public static boolean isHookingDetected() {
    long flags = getDetailedFlags();
    // SYSCALL_HOOK and ANON_RX are not part of this check; SYSCALL_HOOK is reported only through
    // isHidingDetected.
    return (flags & (THREAT_LIBC_HOOK | THREAT_LSPOSED | THREAT_XPOSED | THREAT_SUBSTRATE | THREAT_PLT_HOOK)) != 0;
  }

  /**
   * Convenient wrapper to check if hiding techniques are detected.
   *
   * @return true if any hiding indicators are detected, false otherwise
   */
  public static boolean isHidingDetected() {
    long flags = getDetailedFlags();
    return (flags & (THREAT_SHAMIKO | THREAT_MOUNT_TAMPER | THREAT_SYSCALL_HOOK)) != 0;
  }

  // --- Threat flags reported by getDetailedFlags() ---
  public static final long THREAT_DEBUGGABLE = 0x01L;
  /**
   * Each flag is a distinct single bit, from 0x01 (bit 0) to 0x20000 (bit 17). A new flag needs an
   * unused bit and should also be added to getThreatsDescription and any wrapper that covers it.
   */
  public static final long THREAT_ROOT = 0x02L;
  public static final long THREAT_FRIDA_THREAD = 0x04L;
  public static final long THREAT_FRIDA_PORT = 0x08L;
  public static final long THREAT_LIBC_HOOK = 0x10L;
  public static final long THREAT_ANON_RX = 0x20L;            // Anonymous RX memory regions
  public static final long THREAT_MAGISK = 0x40L;
  public static final long THREAT_ZYGISK = 0x80L;
  public static final long THREAT_SHAMIKO = 0x100L;
  public static final long THREAT_MOUNT_TAMPER = 0x200L;
  public static final long THREAT_LSPOSED = 0x400L;
  public static final long THREAT_XPOSED = 0x800L;
  public static final long THREAT_SUBSTRATE = 0x1000L;
  public static final long THREAT_FRIDA_DBUS = 0x2000L;
  public static final long THREAT_FRIDA_GADGET = 0x4000L;
  public static final long THREAT_PLT_HOOK = 0x8000L;
  public static final long THREAT_KERNELSU = 0x10000L;
  public static final long THREAT_SYSCALL_HOOK = 0x20000L;

  // Check category flags
  public static final int CHECK_ENVIRONMENT = 1;
  /**
   * Category bits 1 through 32; CHECK_ALL combines them to 1|2|4|8|16|32 = 63.
   */
  public static final int CHECK_MEMORY_INTEGRITY = 2;
  public static final int CHECK_CODE_INTEGRITY = 4;
  public static final int CHECK_MAGISK_FAMILY = 8;
  public static final int CHECK_XPOSED_FAMILY = 16;
  public static final int CHECK_FRIDA_ADVANCED = 32;
  public static final int CHECK_ALL = CHECK_ENVIRONMENT | CHECK_MEMORY_INTEGRITY | CHECK_CODE_INTEGRITY | CHECK_MAGISK_FAMILY | CHECK_XPOSED_FAMILY | CHECK_FRIDA_ADVANCED;

  /** Returns a human-readable description of detected threats based on the detailed flags. */
  public static String getThreatsDescription() {
    // One native read, so every name below comes from the same snapshot.
    long flags = getDetailedFlags();
    StringBuilder description = new StringBuilder();

    if ((flags & THREAT_DEBUGGABLE) != 0) {
      description.append("DEBUGGABLE ");
    }
    if ((flags & THREAT_ROOT) != 0) {
      description.append("ROOT ");
    }
    if ((flags & THREAT_FRIDA_THREAD) != 0) {
      description.append("FRIDA_THREAD ");
    }
    if ((flags & THREAT_FRIDA_PORT) != 0) {
      description.append("FRIDA_PORT ");
    }
    if ((flags & THREAT_LIBC_HOOK) != 0) {
      description.append("LIBC_HOOK ");
    }
    if ((flags & THREAT_ANON_RX) != 0) {
      description.append("ANON_RX ");
    }
    if ((flags & THREAT_MAGISK) != 0) {
      description.append("MAGISK ");
    }
    if ((flags & THREAT_ZYGISK) != 0) {
      description.append("ZYGISK ");
    }
    if ((flags & THREAT_SHAMIKO) != 0) {
      description.append("SHAMIKO ");
    }
    if ((flags & THREAT_MOUNT_TAMPER) != 0) {
      description.append("MOUNT_TAMPER ");
    }
    if ((flags & THREAT_LSPOSED) != 0) {
      description.append("LSPOSED ");
    }
    if ((flags & THREAT_XPOSED) != 0) {
      description.append("XPOSED ");
    }
    if ((flags & THREAT_SUBSTRATE) != 0) {
      description.append("SUBSTRATE ");
    }
    if ((flags & THREAT_FRIDA_DBUS) != 0) {
      description.append("FRIDA_DBUS ");
    }
    if ((flags & THREAT_FRIDA_GADGET) != 0) {
      description.append("FRIDA_GADGET ");
    }
    if ((flags & THREAT_PLT_HOOK) != 0) {
      description.append("PLT_HOOK ");
    }
    if ((flags & THREAT_KERNELSU) != 0) {
      description.append("KERNELSU ");
    }
    if ((flags & THREAT_SYSCALL_HOOK) != 0) {
      description.append("SYSCALL_HOOK ");
    }

    // Names appear in bit order, and trim drops the trailing space. For example, flags 0x42 give
    // "ROOT MAGISK", and flags 0 give an empty string.
    return description.toString().trim();
  }

  /** Helper method to check if any Frida-related threats are detected */
  public static boolean isFridaDetected() {
    long flags = getDetailedFlags();
    // Covers the four Frida bits: 0x04, 0x08, 0x2000 and 0x4000.
    return (flags & (THREAT_FRIDA_THREAD | THREAT_FRIDA_PORT | THREAT_FRIDA_DBUS | THREAT_FRIDA_GADGET)) != 0;
  }
}

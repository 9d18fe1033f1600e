package ai.renteria.tracker.core.model;

/**
 * Defines the data collection strategy for different tracker variable types.
 * <p>
 * This enum controls how long collected values may be cached and how often
 * they are gathered for each variable.
 * </p>
 */
public enum VariableCollectionMetadata {


	/**
	 * Event-driven or highly volatile variables. Not cached.
	 */
	REAL_TIME(0, 0),

	/**
	 * Variables that can change frequently. Cached and collected every 10 seconds.
	 */
	FAST(10_000, 10_000),
	/**
	 * Variables that change occasionally. Cached and collected every minute.
	 */
	MODERATE(60_000, 60_000),

	/**
	 * Variables that change infrequently. Cached and collected every 5 minutes.
	 */
	SLOW(300_000, 300_000),

	/**
	 * Variables that are expensive to collect. Cached and collected periodically every 5 minutes.
	 */
	HEAVY(300_000, 300_000),

	/**
	 * Variables that almost never change. Cached and collected every 30 minutes.
	 */
	STATIC(1_800_000, 1_800_000);

	/**
	 * In every constant the cache duration equals the collection interval: 10_000 ms = 10 s,
	 * 60_000 = 1 min, 300_000 = 5 min and 1_800_000 = 30 min.
	 */
	private final long cacheDurationMs;

	private final long collectionIntervalMs;

	VariableCollectionMetadata(long cacheDurationMs, long collectionIntervalMs) {
		this.cacheDurationMs = cacheDurationMs;
		this.collectionIntervalMs = collectionIntervalMs;
	}

	/**
	 * Retrieves the data collection strategy for a given {@link TrackerVariableType}.
	 *
	 * @param type The specific variable type to get the strategy for.
	 * @return The corresponding {@link VariableCollectionMetadata} collection strategy.
	 */
	public static VariableCollectionMetadata getStrategy(TrackerVariableType type) {
		// A null type throws NullPointerException from the switch. Types with no case, such as the
		// GPS_*, CELL_* and *_DETECTED hooking entries, take the REAL_TIME default and are never
		// cached.
		switch (type) {
			// HEAVY: Data that is expensive to collect.
			case APP_LIST:
			case CONTACT_LIST:
				// APP_LIST and CONTACT_LIST are the only HEAVY types, so they are the only ones
				// for which shouldCollectPeriodically() is true.
				return HEAVY;

			// STATIC: Data that almost never changes during a session.
			case DEVICE_MODEL:
			case ARCH:
			case OS_VERSION:
			case PHONE_HOST:
			case PHONE_RADIO_VERSION:
			case PLATFORM:
			case RAM_SIZE:
			case UNIQUE_DEVICE_ID:
			case ANDROID_ID:
			case CDID:
				return STATIC;

			// SLOW: Data that changes infrequently.
			case LANGUAGE:
			case COUNTRY:
			case REGION:
			case TIME_ZONE:
			case THEME_MODE:
			case RESOLUTION_HEIGHT:
			case RESOLUTION_WIDTH:
			case CARRIER:
			case SIM_SERIAL_HASH:
				return SLOW;

			// MODERATE: Data that changes occasionally and state awareness is important.
			case IS_ROOTED:
			case IS_SIMULATOR:
			case EMULATOR_FAMILY:
			case ADB_ENABLED:
			case SELINUX_STATUS:
			case STAGEFRIGHT_VULNERABLE:
			case NODE_NAME:
			case FRIDA_DETECTED:
				return MODERATE;

			// FAST: Data that can change frequently.
			case BATTERY_LEVEL:
			case BRIGHTNESS:
			case IS_CHARGING:
			case CHARGING_TYPE:
			case NETWORK_TYPE:
			case REACHABLE:
			case IS_VPN:
			case WIFI_SSID:
			case IP_ADDRESS:
			case MAC_ADDRESS:
				return FAST;

			// REAL_TIME: Event-driven or highly volatile data.
			case EVENT_NAME:
			case CUSTOM_TRIGGER_ARGS:
			case APP_STATE:
			case ELAPSED_TIME:
			case TIMESTAMP:
			case IS_DEBUGGER_ATTACHED:
			case RUNTIME_TAMPERED:
			case REMOTE_CONTROL_ACTIVE:
			case REMOTE_SESSION_STATUS:
				return REAL_TIME;

			// Other listed types are also REAL_TIME.
			case CALL_DURATION:
			case CALL_IS_INCOMING:
			case CALL_NUMBER:
			case IS_CONTACT:
			case IS_IN_CALL:
			case IS_IN_VOIP_CALL:
			case SCREEN_RECORD_DURATION:
			case SCREEN_RECORD_STATUS:
			case SCREEN_SHARE_DURATION:
			case SCREEN_SHARE_STATUS:
			case GYRO_X:
			case GYRO_Y:
			case GYRO_Z:
			case LAST_KNOWN_LAT:
			case LAST_KNOWN_LON:
			case ORIENTATION:
			case TILT_STATUS:
			case APP_SIGNATURE_HASH:
			case SDK_VERSION:
			case IS_PHONE:
			case IS_TABLET:
			case HAS_X86_ABI:
				return REAL_TIME;

			// Default to REAL_TIME for any unhandled variable types.
			default:
				return REAL_TIME;
		}
	}

	/**
	 * @return The duration in milliseconds that this variable's value can be cached.
	 */
	public long getCacheDurationMs() {
		return cacheDurationMs;
	}

	/**
	 * @return The interval in milliseconds at which this variable should be collected for periodic strategies.
	 */
	public long getCollectionIntervalMs() {
		return collectionIntervalMs;
	}

	/**
	 * @return True if this variable's value should be cached, false otherwise.
	 */
	public boolean shouldCache() {
		// Only REAL_TIME has a zero duration, so every other strategy is cached.
		return this.cacheDurationMs > 0;
	}

	/**
	 * @return True if this variable should be collected periodically, false otherwise.
	 */
	public boolean shouldCollectPeriodically() {
		// Only HEAVY qualifies, even though SLOW has the same 5-minute numbers; the interval alone
		// does not make a variable periodic.
		return this == HEAVY;
	}
}

package ai.renteria.tracker.core.model;

/**
 * Represents the state of an active or completed screen recording or sharing session.
 * <p>
 * This class acts as a simple data holder to track the properties of a capture session
 * between the time it starts and ends.
 */
public class ScreenState {

	private final long startTime;

	private final String type;

	private long endTime;

	/**
	 * Only status decides isActive(), and endTime only feeds getDuration(). stop() sets both
	 * together.
	 */
	private String status; // STARTED, STOPPED

	/**
	 * Constructs a new {@code ScreenState} object for a newly started session.
	 *
	 * @param type The type of session.
	 */
	public ScreenState(String type) {
		this.type = type;
		this.startTime = System.currentTimeMillis();
		this.endTime = 0; // 0 indicates the session is active
		// This literal must match the one compared in isActive().
		this.status = "STARTED";
	}

	/**
	 * Gets the total duration of the session in milliseconds.
	 * If the session is still active, it calculates the duration up to the present moment.
	 *
	 * @return The duration of the session in milliseconds.
	 */
	public long getDuration() {
		// The same 0-means-active sentinel as CallState applies here. While the session runs, the
		// duration grows with each call.
		long finalEndTime = endTime == 0 ? System.currentTimeMillis() : endTime;
		return finalEndTime - startTime;
	}

	/**
	 * Gets the timestamp when the session started.
	 *
	 * @return The start time as a {@code long} representing milliseconds since the epoch.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Checks if the session is currently active.
	 *
	 * @return {@code true} if the session status is "STARTED", {@code false} otherwise.
	 */
	public boolean isActive() {
		return "STARTED".equals(this.status) ;
	}

	/**
	 * Marks the session as stopped by recording the current time and updating the status.
	 */
	public void stop() {
		// A second stop() moves the end time forward, which lengthens the recorded duration.
		this.endTime = System.currentTimeMillis();
		this.status = "STOPPED";
	}
}

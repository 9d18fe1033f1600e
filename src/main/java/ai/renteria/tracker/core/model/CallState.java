package ai.renteria.tracker.core.model;

/**
 * Represents the state of an active or completed phone call.
 * <p>
 * This class is used internally to track the properties of a call, such as
 * its direction, participant, and duration, between the time it starts and ends.
 */
public class CallState {

	private final boolean isIncoming;

	private final String phoneNumber;

	/**
	 * endTime is 0 while the call is active and is set by end(). It is the only mutable field, so
	 * isActive() and getDuration() both depend on it.
	 */
	private long endTime;

	private final long startTime;

	private final boolean isContact;

	/**
	 * Constructs a new {@code CallState} object for a newly started call.
	 *
	 * @param isIncoming  {@code true} if the call is incoming, {@code false} if outgoing.
	 * @param phoneNumber The phone number of the other party.
	 * @param isContact   {@code true} if the number is saved in the user's contacts.
	 */
	public CallState(boolean isIncoming, String phoneNumber, boolean isContact) {
		// The start time is read from the wall clock here, so the object has to be created when
		// the call begins.
		this.startTime = System.currentTimeMillis();
		this.isIncoming = isIncoming;
		this.phoneNumber = phoneNumber;
		this.isContact = isContact;
		this.endTime = 0; // 0 indicates the call is active
	}

	/**
	 * Marks the call as ended by recording the current time.
	 */
	public void end() {
		// Calling end() again overwrites the end time with a later one, which lengthens the
		// recorded duration.
		this.endTime = System.currentTimeMillis();
	}

	/**
	 * Gets the total duration of the call in milliseconds.
	 * If the call is still active, it calculates the duration up to the present moment.
	 *
	 * @return The duration of the call in milliseconds.
	 */
	public long getDuration() {
		// If the call hasn't ended, calculate duration to the current time.
		long finalEndTime = endTime == 0 ? System.currentTimeMillis() : endTime;
		// Both times come from System.currentTimeMillis(), so a wall-clock change during the call
		// shifts the result. For example, start 1_000 and end 61_000 give 60_000 ms.
		return finalEndTime - startTime;
	}

	/**
	 * Gets the phone number associated with the call.
	 *
	 * @return The phone number as a string.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Gets the timestamp when the call started.
	 *
	 * @return The start time as a {@code long} representing milliseconds since the epoch.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Checks if the call is currently active (i.e., has not been ended).
	 *
	 * @return {@code true} if the call is active, {@code false} otherwise.
	 */
	public boolean isActive() {
		return this.endTime == 0;
	}

	/**
	 * Checks if the call's phone number is in the user's contact list.
	 *
	 * @return {@code true} if the number is saved as a contact, {@code false} otherwise.
	 */
	public boolean isContact() {
		return isContact;
	}

	/**
	 * Checks if the call was an incoming call.
	 *
	 * @return {@code true} if the call was incoming, {@code false} if it was outgoing.
	 */
	public boolean isIncoming() {
		return isIncoming;
	}
}

package cardwallet;

/**
 * Provides responses to NFC commands, based on current card state.
 */
public interface CardResponder {

	/**
	 * Resets the responder.
	 */
	void reset();

	/**
	 * Responds to an init command.
	 *
	 * @param ev the command
	 * @return response APDU
	 */
	byte[] respond(InitCommand ev);

	/**
	 * Responds to a GPO command.
	 *
	 * @param cmd the command
	 * @return response APDU
	 */
	byte[] respond(GpoCommand cmd);

	/**
	 * Responds to a read record command.
	 *
	 * @param cmd the command
	 * @return response APDU
	 */
	byte[] respond(ReadRecordCommand cmd);

	/**
	 * Responds to a get data command.
	 *
	 * @param cmd the command
	 * @return response APDU
	 */
	byte[] respond(GetDataCommand cmd);

	/**
	 * @return true if the responder is ready
	 */
	boolean isReady();

	/**
	 * @return true if the responder is active
	 */
	boolean isActive();

	/**
	 * @return true if the responder is finished
	 */
	boolean isFinished();

	/**
	 * @return true if the responder is supported
	 */
	boolean isSupported();

}

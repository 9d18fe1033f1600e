/*
 * Exception whose error code is looked up from the conditions-of-use message and passed on as a
 * char.
 */
package cardwallet;

public class ConditionsOfUseNotSatisfiedException extends ErrorCodeException {


    public ConditionsOfUseNotSatisfiedException(String developerMessage) {
        super(developerMessage, ErrorCodeMapper.toErrorCode(ErrorMessages.conditionsOfUseNotSatisfied()).charValue());
    }

}

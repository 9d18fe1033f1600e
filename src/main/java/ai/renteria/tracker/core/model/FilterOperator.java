package ai.renteria.tracker.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Defines a set of comparison operations used to filter data variables.
 * <p>
 * This enum provides operators for comparing numeric, string,
 * and pattern-based data.
 * </p>
 */
public enum FilterOperator {

	/**
	 * Each SerializedName equals the string passed to the constructor, and the two must stay in
	 * step. Gson reads the annotation, while getValue() returns the field. A JSON operator string
	 * that matches none of these deserializes to null.
	 */
	@SerializedName("isEquals")
	IS_EQUALS("isEquals"),
	@SerializedName("isEqualsIgnoreCase")
	IS_EQUALS_IGNORE_CASE("isEqualsIgnoreCase"),

	@SerializedName("notEquals")
	NOT_EQUALS("notEquals"),
	@SerializedName("notEqualsIgnoreCase")
	NOT_EQUALS_IGNORE_CASE("notEqualsIgnoreCase"),

	@SerializedName("isContains")
	IS_CONTAINS("isContains"),
	@SerializedName("isContainsIgnoreCase")
	IS_CONTAINS_IGNORE_CASE("isContainsIgnoreCase"),

	@SerializedName("notContains")
	NOT_CONTAINS("notContains"),
	@SerializedName("notContainsIgnoreCase")
	NOT_CONTAINS_IGNORE_CASE("notContainsIgnoreCase"),

	@SerializedName("isStartsWith")
	IS_STARTS_WITH("isStartsWith"),
	@SerializedName("isStartsWithIgnoreCase")
	IS_STARTS_WITH_IGNORE_CASE("isStartsWithIgnoreCase"),

	@SerializedName("notStartsWith")
	NOT_STARTS_WITH("notStartsWith"),
	@SerializedName("notStartsWithIgnoreCase")
	NOT_STARTS_WITH_IGNORE_CASE("notStartsWithIgnoreCase"),

	@SerializedName("isEndsWith")
	IS_ENDS_WITH("isEndsWith"),
	@SerializedName("isEndsWithIgnoreCase")
	IS_ENDS_WITH_IGNORE_CASE("isEndsWithIgnoreCase"),

	@SerializedName("notEndsWith")
	NOT_ENDS_WITH("notEndsWith"),
	@SerializedName("notEndsWithIgnoreCase")
	NOT_ENDS_WITH_IGNORE_CASE("notEndsWithIgnoreCase"),

	@SerializedName("isRegexMatch")
	IS_REGEX_MATCH("isRegexMatch"),
	@SerializedName("isRegexMatchIgnoreCase")
	IS_REGEX_MATCH_IGNORE_CASE("isRegexMatchIgnoreCase"),

	@SerializedName("notRegexMatch")
	NOT_REGEX_MATCH("notRegexMatch"),
	@SerializedName("notRegexMatchIgnoreCase")
	NOT_REGEX_MATCH_IGNORE_CASE("notRegexMatchIgnoreCase"),

	/**
	 * The four ordering operators have no IgnoreCase or negated forms. Each has its complement
	 * among the four instead, e.g. lessThan and greaterThanOrEquals.
	 */
	@SerializedName("lessThan")
	LESS_THAN("lessThan"),

	@SerializedName("lessThanOrEquals")
	LESS_THAN_OR_EQUALS("lessThanOrEquals"),

	@SerializedName("greaterThan")
	GREATER_THAN("greaterThan"),

	@SerializedName("greaterThanOrEquals")
	GREATER_THAN_OR_EQUALS("greaterThanOrEquals");

	private final String value;

	// Private constructor for each enum constant.
	FilterOperator(String value) {
		this.value = value;
	}

	/**
	 * Returns the string representation of the filter operator.
	 *
	 * @return The string value of the operator.
	 */
	public String getValue() {
		return value;
	}
}

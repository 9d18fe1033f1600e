package uz.myid.android.sdk;

import kotlin.enums.EnumEntries;

public enum AuthMode {
	LOGIN("login"),
	REGISTER("register"),
	PIN("pin");

	private final String value;
	/**
	 * Created from values(), which lists the constants in declaration order.
	 */
	private static final EnumEntries ENTRIES = EnumEntriesFactory.create(values());

	AuthMode(String value) {
		this.value = value;
	}

	public static EnumEntries getEntries() {
		return ENTRIES;
	}

	public final String getValue() {
		return value;
	}
}

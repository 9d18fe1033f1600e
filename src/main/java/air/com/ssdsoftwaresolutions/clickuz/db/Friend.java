package air.com.ssdsoftwaresolutions.clickuz.db;

/**
 * A row of the friends table: a name and a phone stored without the 998 prefix.
 */
public class Friend {

	private String name;
	private String phone;

	public Friend(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}

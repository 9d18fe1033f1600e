/*
 * Holds one widget quick action: its type, USSD string, detail text and two extra name/phone
 * strings. `ClickWidget` uses only the type and USSD string to build buttons.
 */
package air.com.ssdsoftwaresolutions.clickuz.widget;

public class WidgetActionItem {
	/**
	 * These values match the `switch` cases in `ClickWidget.updateWidget`; `C_PHONE` and `H_PHONE`
	 * drive the first two buttons, `INTERNET` the third and `TV` the fourth.
	 */
	public static final int C_PHONE = 1;
	public static final int H_PHONE = 2;
	public static final int TV = 3;
	public static final int INTERNET = 4;

	private String details;
	private int type;
	private String ussd;
	private String fname;
	private String fphone;

	public WidgetActionItem(int _type, String _details, String _ussd,
			String f_name, String f_phone) {
		setDetails(_details);
		setUssd(_ussd);
		setType(_type);
		setFname(f_name);
		setFphone(f_phone);
	}

	/**
	 * Splits on `%_%` if present, else on `%`, else returns null. For example, `a%_%b` and `a%b`
	 * both give `[a, b]`. Trailing empty parts are dropped, so `a%` gives `[a]`, and null
	 * `details` throws.
	 */
	public String[] getDetails() {
		String[] arr = null;
		if (details.indexOf("%_%") != -1) {
			arr = details.split("%_%");
		} else if (details.indexOf("%") != -1) {
			arr = details.split("%");
		}
		return arr;
	}

	public String getDetailsString() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Never returns null, which lets callers test `length()` directly.
	 */
	public String getUssd() {
		return (ussd != null) ? ussd : "";
	}

	public void setUssd(String ussd) {
		this.ussd = ussd;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFphone() {
		return fphone;
	}

	public void setFphone(String fphone) {
		this.fphone = fphone;
	}
}

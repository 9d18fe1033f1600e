package air.com.ssdsoftwaresolutions.clickuz.db;

import air.com.ssdsoftwaresolutions.clickuz.widget.WidgetActionItem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access over the tables of AppDBHelper (clickuzussd.db): friends, payment history, the
 * phone numbers typed before, and the widget actions. init must run once with any context; a
 * closed database is opened again on the next call.
 */
public class AppDB {

	private static Context appContext;
	private static AppDBHelper helper;
	private static SQLiteDatabase db;

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		open();
	}

	private static SQLiteDatabase open() {
		if (db == null || !db.isOpen()) {
			helper = new AppDBHelper(appContext);
			db = helper.getWritableDatabase();
		}
		return db;
	}

	public static void close() {
		if (helper != null) {
			helper.close();
		}
		helper = null;
		db = null;
	}

	public static void deleteDB(Context context) {
		close();
		context.deleteDatabase(new AppDBHelper(context).getDatabaseName());
	}

	/* friends */

	public static ArrayList<Friend> getFriends() {
		ArrayList<Friend> friends = new ArrayList<Friend>();
		Cursor c = open().query(AppDBHelper.TABLE_FRIENDS_NAME,
				new String[]{AppDBHelper.FRIEND_NAME, AppDBHelper.FRIEND_PHONE},
				null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				friends.add(new Friend(c.getString(0), c.getString(1)));
			}
		} finally {
			c.close();
		}
		return friends;
	}

	/**
	 * Returns the phone of the first friend of that name, or "" when there is none.
	 */
	public static String getFriendNumberByName(String name) {
		Cursor c = open().query(AppDBHelper.TABLE_FRIENDS_NAME, new String[]{AppDBHelper.FRIEND_PHONE},
				AppDBHelper.FRIEND_NAME + " = ?", new String[]{name}, null, null, "_id", "1");
		try {
			return c.moveToFirst() ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	public static void saveFriend(String name, String phone) {
		ContentValues cv = new ContentValues();
		cv.put(AppDBHelper.FRIEND_NAME, name);
		cv.put(AppDBHelper.FRIEND_PHONE, phone);
		open().insert(AppDBHelper.TABLE_FRIENDS_NAME, null, cv);
	}

	public static void editFriend(String name, String phone, String oldName, String oldPhone) {
		ContentValues cv = new ContentValues();
		cv.put(AppDBHelper.FRIEND_NAME, name);
		cv.put(AppDBHelper.FRIEND_PHONE, phone);
		open().update(AppDBHelper.TABLE_FRIENDS_NAME, cv,
				AppDBHelper.FRIEND_NAME + " = ? AND " + AppDBHelper.FRIEND_PHONE + " = ?",
				new String[]{oldName, oldPhone});
	}

	public static void deleteFriend(String name, String phone) {
		open().delete(AppDBHelper.TABLE_FRIENDS_NAME,
				AppDBHelper.FRIEND_NAME + " = ? AND " + AppDBHelper.FRIEND_PHONE + " = ?",
				new String[]{name, phone});
	}

	/**
	 * Deletes every friend with this phone (the user's own number is no friend).
	 */
	public static void deleteFriend(String phone) {
		open().delete(AppDBHelper.TABLE_FRIENDS_NAME, AppDBHelper.FRIEND_PHONE + " = ?", new String[]{phone});
	}

	/* phone numbers typed before (cell_phones, home_phones) */

	public static String[] getPhones(String table) {
		ArrayList<String> phones = new ArrayList<String>();
		Cursor c = open().query(true, table, new String[]{AppDBHelper.PHONE_NUMBER},
				null, null, null, null, "_id DESC", null);
		try {
			while (c.moveToNext()) {
				phones.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return phones.toArray(new String[phones.size()]);
	}

	/**
	 * Inserts the row unless the table already holds the same value in the first column.
	 */
	public static void insertPhones(String table, String[] columns, String[] values) {
		SQLiteDatabase d = open();
		Cursor c = d.query(table, new String[]{"_id"}, columns[0] + " = ?", new String[]{values[0]},
				null, null, null);
		try {
			if (c.moveToFirst()) {
				return;
			}
		} finally {
			c.close();
		}
		ContentValues cv = new ContentValues();
		for (int i = 0; i < columns.length; i++) {
			cv.put(columns[i], values[i]);
		}
		d.insert(table, null, cv);
	}

	/* payment history */

	public static void insertPayment(int type, String subtype, String subject, String sum, String ussd, long date, String pid) {
		ContentValues cv = new ContentValues();
		cv.put(AppDBHelper.PAY_TYPE, type);
		cv.put(AppDBHelper.PAY_SUBTYPE, subtype);
		cv.put(AppDBHelper.PAY_SUBJECT, subject);
		cv.put(AppDBHelper.PAY_SUM, sum);
		cv.put(AppDBHelper.PAY_USSD, ussd);
		cv.put(AppDBHelper.PAY_PID, pid);
		cv.put(AppDBHelper.PAY_DATE, Long.toString(date));
		open().insert(AppDBHelper.TABLE_PAYMENTS_NAME, null, cv);
	}

	/**
	 * The payment with this server id as [type, subtype, subject, sum, ussd, date in ms], or an
	 * empty list.
	 */
	public static ArrayList<String> getPaymentByPID(Integer pid) {
		ArrayList<String> data = new ArrayList<String>();
		Cursor c = open().query(AppDBHelper.TABLE_PAYMENTS_NAME,
				new String[]{AppDBHelper.PAY_TYPE, AppDBHelper.PAY_SUBTYPE, AppDBHelper.PAY_SUBJECT,
						AppDBHelper.PAY_SUM, AppDBHelper.PAY_USSD, AppDBHelper.PAY_DATE},
				AppDBHelper.PAY_PID + " = ?", new String[]{String.valueOf(pid)}, null, null, "_id DESC", "1");
		try {
			if (c.moveToFirst()) {
				for (int i = 0; i < 6; i++) {
					data.add(c.getString(i));
				}
			}
		} finally {
			c.close();
		}
		return data;
	}

	/* widget actions */

	public static ArrayList<WidgetActionItem> getWidgetActions() {
		ArrayList<WidgetActionItem> items = new ArrayList<WidgetActionItem>();
		Cursor c = open().query(AppDBHelper.TABLE_WIDGET_DATA,
				new String[]{AppDBHelper.WIDGET_A_TYPE, AppDBHelper.WIDGET_A_DETAILS, AppDBHelper.WIDGET_A_USSD,
						AppDBHelper.WIDGET_A_FNAME, AppDBHelper.WIDGET_A_FPHONE},
				null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				items.add(new WidgetActionItem(c.getInt(0), nonNull(c.getString(1)), nonNull(c.getString(2)),
						nonNull(c.getString(3)), nonNull(c.getString(4))));
			}
		} finally {
			c.close();
		}
		return items;
	}

	public static void updateWidgetActions(int type, String details, String ussd, String fName, String fPhone) {
		ContentValues cv = new ContentValues();
		cv.put(AppDBHelper.WIDGET_A_DETAILS, details);
		cv.put(AppDBHelper.WIDGET_A_USSD, ussd);
		cv.put(AppDBHelper.WIDGET_A_FNAME, fName);
		cv.put(AppDBHelper.WIDGET_A_FPHONE, fPhone);
		open().update(AppDBHelper.TABLE_WIDGET_DATA, cv, AppDBHelper.WIDGET_A_TYPE + " = ?",
				new String[]{String.valueOf(type)});
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}

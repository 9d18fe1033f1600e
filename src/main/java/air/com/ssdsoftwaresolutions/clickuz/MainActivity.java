package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.MainMenuAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MainMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterUserPhoneFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.QuetionRegActivity;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The main menu grid (pay, balance, history, invoices, cards, friends, registration, settings,
 * support, shops, invite, help). It restores the stored settings into Consts and, on a first
 * start with no phone number, asks for it (request 107, handled by the superclass).
 */
public class MainActivity extends CustomSubActionBarActivity {

	private GridView mainMenuGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_layout);

		Consts.context = this;
		Consts.API_VER = Build.VERSION.SDK_INT;
		Consts.setBankLogos();
		Consts.USER_PHONE_NUMBER = Helper.getLocalData(this, "user_phone_number");
		Consts.ONLY_USSD = Helper.getLocalData(this, "only_ussd").equals("YES");
		// the server requests sign with the stored SMS code and send the device's id as "imei"
		Consts.SMS_CODE = Helper.getLocalData(this, "verCode");
		Consts.IMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (Consts.USER_PHONE_NUMBER.length() > 4) {
			String code_phone = Consts.USER_PHONE_NUMBER.substring(3, 5);
			Consts.isPERFECTUM = code_phone.equals("98") || code_phone.equals("95");
		}
		Consts.isAPPStarted = true;

		String[] texts = getResources().getStringArray(R.array.mainMenu);
		ArrayList<MainMenuObject> items = new ArrayList<MainMenuObject>(texts.length);
		// The item id is its index in R.array.mainMenu; MainMenuAdapter maps ids 0 to 11.
		for (int i = 0; i < texts.length; i++) {
			items.add(new MainMenuObject(i, texts[i]));
		}
		mainMenuGrid = (GridView) findViewById(R.id.mainMenuGrid);
		mainMenuGrid.setAdapter(new MainMenuAdapter(this, items));

		if (Consts.USER_PHONE_NUMBER.length() == 0 && !Helper.getLocalDataB(this, "phoneAsked")) {
			startActivityForResult(new Intent(this, EnterUserPhoneFormActivity.class), 107);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The registration item's icon follows the stored "isREG" flag.
		((BaseAdapter) mainMenuGrid.getAdapter()).notifyDataSetChanged();
		// a registration went out (RegistrationFormActivity): asked once whether it succeeded; yes stores "isREG"
		if (Helper.getLocalDataB(this, "regRespSended")) {
			Helper.setLocalData(this, "regRespSended", false);
			startActivityForResult(new Intent(this, QuetionRegActivity.class), 109);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 109 && resultCode == RESULT_OK) Helper.setLocalData(this, "isREG", "YES");
	}
}

package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

/**
 * Asks for a friend's 9-digit number and sends the invitation through the server. The answer comes
 * back as a BROADCAST_ACTION_INVITE broadcast to the screen below.
 */
public class InviteFriendFormActivity extends CustomDialogFragmentActivity implements OnClickListener, OnEditorActionListener {

	private EditText phoneNumber;
	private Button inviteBtn;
	private Button cancelBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friend_layout);

		phoneNumber = (EditText) findViewById(R.id.phoneNumber);
		phoneNumber.setOnEditorActionListener(this);
		inviteBtn = (Button) findViewById(R.id.inviteBtnPopup);
		inviteBtn.setOnClickListener(this);
		cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inviteBtnPopup:
			sendInvite();
			break;
		case R.id.cancelBtnPopup:
			finish();
			break;
		}
	}

	private void sendInvite() {
		// Exactly 9 digits, the same rule as the other phone forms; the country code is added here.
		if (phoneNumber.getText().length() == 9) {
			ServerCommunication.sendInvite("998" + phoneNumber.getText().toString());
			finish();
		} else {
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_phone), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			sendInvite();
			return true;
		}
		return false;
	}
}

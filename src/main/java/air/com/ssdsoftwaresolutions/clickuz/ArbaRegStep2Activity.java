/*
 * Collects name and password for the phone number passed from step 1, checks the form in a fixed
 * order, and submits it with regArba. The reply arrives as a broadcast on the same action step 1
 * uses; only its "REG" action is handled, and statuses 1 and 0 both open ArbaActivity with the
 * phone. Skipping stores a local flag and opens ArbaActivity without a phone.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class ArbaRegStep2Activity extends CustomSubActionBarActivity implements View.OnClickListener {
    private EditText _lastName;
    private EditText _firstName;
    private EditText _password;
    private EditText _confirmPassword;
    private CheckBox _iAgree;
    private TextView _phone;
    private TextView _terms;
    private Button _regBtn;
    private Button _skipRegBtn;
    private ProgressBar waiter;
    /**
     * Holds the bare phone digits from step 1's "phone" extra; the +998 prefix is added only for
     * display.
     */
    private String phoneStr = "";
    public static final int RQ = 128;

    private void showArbaWeb () {
        Intent intent = new Intent(this, ArbaActivity.class);
        intent.putExtra("phone", phoneStr);
        // Started for a result with request code 125, unlike step 1, which opens ArbaActivity with
        // plain startActivity.
        startActivityForResult(intent, 125);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arbaregstep2_layout);
        phoneStr = getIntent().getStringExtra("phone");
        waiter = (ProgressBar)findViewById(R.id.waiter);
        TextView copyrightUrl = (TextView)findViewById(R.id.copyrightUrl);
        copyrightUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
                startActivity(browserIntent);
            }
        });
        float scale = getResources().getDisplayMetrics().density;
        // Same 5 dp to pixel rounding as step 1; for example, density 3.0 gives 15.
        int dpAsPixels = (int) (5*scale + 0.5f);
        _lastName = (EditText)findViewById(R.id.lastName);
        _lastName.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        _firstName = (EditText)findViewById(R.id.firstName);
        _firstName.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        _password = (EditText)findViewById(R.id.passwordText);
        _password.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        _confirmPassword = (EditText)findViewById(R.id.confirmPasswordText);
        _confirmPassword.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        _regBtn = (Button)findViewById(R.id.regBtn);
        _regBtn.setOnClickListener(this);
        _skipRegBtn = (Button)findViewById(R.id.skipRegBtn);
        _skipRegBtn.setOnClickListener(this);
        _phone = (TextView)findViewById(R.id.phoneText);
        // Prefixes the stored digits for display only; regArba is sent phoneStr without the
        // prefix.
        _phone.setText("+998"+phoneStr);
        _terms = (TextView)findViewById(R.id.terms);
        _terms.setPaintFlags(_terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _terms.setOnClickListener(this);
        _iAgree = (CheckBox)findViewById(R.id.iAgree);
        // Step 1 stays registered on this action while it remains in the back stack; it has no REG
        // branch, so a REG reply only hides its progress bar.
        IntentFilter intentFilter = new IntentFilter("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(br, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(br, intentFilter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regBtn:
                // The checks run in order: all four fields non-empty, password at least six
                // characters, the two passwords equal, terms accepted. Each failure shows its own
                // toast and stops, so a short, mismatched password reports only the length.
                if (_firstName.getText().length() > 0 && _lastName.getText().length() > 0 && _password.getText().length() > 0 && _confirmPassword.getText().length() > 0) {
                    if (_password.getText().length() >= 6) {
                        if (_password.getText().toString().equals(_confirmPassword.getText().toString())) {
                            if (_iAgree.isChecked() == true) {
                                waiter.setVisibility(View.VISIBLE);
                                ServerCommunication.regArba(_firstName.getText().toString(), _lastName.getText().toString(), _password.getText().toString(), phoneStr);
                            } else {
                                Toast.makeText(this, "Вам необходимо согласиться с условиями публичной оферты.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "Пароли не совпадают.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Пароль должен содержать не менее 6 символов.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Необходимо заполнить всю форму.", Toast.LENGTH_LONG).show();
                }
               // Only the all-valid path sends a request; the progress bar stays visible until br
               // hides it.
               break;
            case R.id.skipRegBtn:
                // The flag is written before ArbaActivity opens, and only on this skip path.
                Helper.setLocalData(this, "isArbaEntered", true);
                Intent intent = new Intent(this, ArbaActivity.class);
                intent.putExtra("phone", "");
                startActivity(intent);
                break;
            case R.id.terms:
                // Opens the terms page in an external browser instead of inside the app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://arba.uz/soglashenie"));
                startActivity(browserIntent);
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(br);
    }

    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver")) {
                // Any broadcast on the action hides the progress bar, including replies to step
                // 1's requests.
                waiter.setVisibility(View.GONE);
                if (intent.getExtras().getString("action").equals("REG")) {
                    // Both status 1 and status 0 count as success here; any other status shows the
                    // connection-error toast.
                    if (intent.getExtras().getInt("status") == 1 || intent.getExtras().getInt("status") == 0) {
                        showArbaWeb();
                    } else {
                        Toast.makeText(Consts.context, "Не удалось соединиться с сервером. Проверьте соединение с интернетом.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };
}

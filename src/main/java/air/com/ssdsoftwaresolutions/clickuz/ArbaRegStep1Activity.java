/*
 * Drives the phone-verification step that comes before ArbaActivity. The user enters a nine-digit
 * number, which is sent with authArba, and every server reply arrives as a broadcast on one action
 * that br dispatches by its "action" extra. An AUTH status 1 opens ArbaActivity directly, while
 * status 0 requests an SMS code, reveals the hidden code section with a countdown, and then checks
 * the entered code before ArbaRegStep2Activity opens. The countdown's remaining time is shared
 * through stopedMillisUntilFinished: each tick updates it, it is saved and restored across
 * recreation, and new timers start from it. When the countdown runs out, callIVRArba is requested.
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
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class ArbaRegStep1Activity extends CustomSubActionBarActivity implements View.OnClickListener {
    private EditText _phoneNumber;
    private EditText _verCode;
    private Button _nextBtn;
    private Button _skipRegBtn;
    private ProgressBar waiter;
    private LinearLayout _section2Cont;
    private TextView _timeInfo;
    private TextView _codeAgain;
    /**
     * True once the countdown has finished or the activity has paused; the "code again" link
     * restarts the timer only in that state.
     */
    private Boolean isTimerStoped = false;
    /**
     * Template whose "01:00" part is replaced on every tick with the remaining time, so the
     * literal must stay in the text.
     */
    private String timeStr = "Мы Вам позвоним через 01:00";
    public static final int RQ = 127;
    private CountDownTimer timer;
    /**
     * Remaining countdown in milliseconds, starting at 240000 (four minutes); it is updated on
     * every tick, saved in the bundle, and used as the duration of every newly built timer.
     */
    private long stopedMillisUntilFinished = 240000;
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return timer;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has hidden the section and after onStart, so onStart built no
        // timer; restoring the millis before showSection2 makes the new timer continue from the
        // saved time instead of 240000.
        if (savedInstanceState.getBoolean("isSecondStep", false)) {
            stopedMillisUntilFinished = savedInstanceState.getLong("timertime");
            showSection2();
            _verCode.setText(savedInstanceState.getString("code"));
        } else {
            _section2Cont.setVisibility(View.GONE);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The section's visibility is the only record of whether the code step was reached.
        outState.putBoolean("isSecondStep", _section2Cont.getVisibility() == View.VISIBLE);
        outState.putString("code", _verCode.getText().toString());
        outState.putLong("timertime", stopedMillisUntilFinished);
        super.onSaveInstanceState(outState);
    }

    private void showArbaWeb () {
        Intent intent = new Intent(this, ArbaActivity.class);
        // The phone is passed as digits without a prefix, exactly as typed.
        intent.putExtra("phone", _phoneNumber.getText().toString());
        startActivity(intent);
    }

    protected void gotoNextStep() {
        Intent intent = new Intent(this, ArbaRegStep2Activity.class);
        // Step 2 reads this "phone" extra back and displays it with a +998 prefix.
        intent.putExtra("phone", _phoneNumber.getText().toString());
        startActivity(intent);
    }

    private void showSection2 () {
        // The guard makes repeat calls, such as a second successful GETVERCODE, do nothing, so a
        // running countdown is not restarted.
        if (_section2Cont.getVisibility() == View.GONE) {
            // Locking the number keeps the later code check tied to the number the code was sent
            // to.
            _phoneNumber.setEnabled(false);
            _section2Cont.setVisibility(View.VISIBLE);
            // A timer already built by onStart is reused here, and it keeps the duration it was
            // built with.
            if (timer == null) {
                isTimerStoped = false;
                timer = new CountDownTimer(stopedMillisUntilFinished, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isTimerStoped = false;
                        stopedMillisUntilFinished = millisUntilFinished;
                        // The cast applies before the division, so 239500 ms becomes 239 whole
                        // seconds for the formatter.
                        _timeInfo.setText(timeStr.replace("01:00", Helper.getMIN_SEC((int)millisUntilFinished / 1000)));
                    }

                    // When the countdown runs out, the server is asked to call the user
                    @Override
                    public void onFinish() {
                        isTimerStoped = true;
                        // Resetting makes the next timer built by onStart or showSection2 run the
                        // full 240000 ms again.
                        stopedMillisUntilFinished = 240000;
                        waiter.setVisibility(View.VISIBLE);
                        ServerCommunication.callIVRArba(_phoneNumber.getText().toString());
                    }
                };
            }
            timer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arbaregstep1_layout);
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
        // Converts 5 dp to pixels with rounding; for example, density 2.0 gives 10.5, which
        // truncates to 10, and density 1.5 gives 8.
        int dpAsPixels = (int) (5*scale + 0.5f);
        _phoneNumber = (EditText)findViewById(R.id.phoneNumber);
        _phoneNumber.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        // A stored number has its first three characters dropped; a 12-character number leaves 9,
        // the only length the next button accepts.
        if (Consts.USER_PHONE_NUMBER != "") {
            _phoneNumber.setText(Consts.USER_PHONE_NUMBER.substring(3, Consts.USER_PHONE_NUMBER.length()));
        }
        _verCode = (EditText)findViewById(R.id.codeText);
        _verCode.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        _nextBtn = (Button)findViewById(R.id.nextStepBtn);
        _nextBtn.setOnClickListener(this);
        _skipRegBtn = (Button)findViewById(R.id.skipRegBtn);
        _skipRegBtn.setOnClickListener(this);
        _timeInfo = (TextView)findViewById(R.id.timerText);
        _codeAgain = (TextView)findViewById(R.id.codeAgain);
        _codeAgain.setPaintFlags(_codeAgain.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _codeAgain.setOnClickListener(this);
        _section2Cont = (LinearLayout)findViewById(R.id.section2Cont);
        _section2Cont.setVisibility(View.GONE);
        // The same action string is checked again inside br, and step 2 listens on it too.
        IntentFilter intentFilter = new IntentFilter("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
        // From API 33 a dynamic receiver must declare its export state; NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(br, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(br, intentFilter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStepBtn:
                // With the code section hidden, the button submits the phone number; once it is
                // shown, the same button submits the code.
                if (_section2Cont.getVisibility() == View.GONE) {
                    if (_phoneNumber.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Укажите номер телефона.", Toast.LENGTH_LONG).show();
                    } else if (_phoneNumber.getText().length() < 9 || _phoneNumber.getText().length() > 9){
                        Toast.makeText(this, "Указан неверный формат номера телефона.", Toast.LENGTH_LONG).show();
                    } else {
                        // The progress bar stays visible until br receives the reply and hides it.
                        waiter.setVisibility(View.VISIBLE);
                        ServerCommunication.authArba(_phoneNumber.getText().toString());
                    }
                } else {
                    if (_verCode.getText().length() > 0) {
                        waiter.setVisibility(View.VISIBLE);
                        ServerCommunication.checkVerCodeArba(_phoneNumber.getText().toString(), _verCode.getText().toString());
                    } else {
                        Toast.makeText(this, "Введите код подтверждения", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.skipRegBtn:
                Intent intent = new Intent(this, ArbaActivity.class);
                // Skipping opens ArbaActivity with an empty phone instead of the typed one.
                intent.putExtra("phone", "");
                startActivity(intent);
                break;
            case R.id.codeAgain:
                // CountDownTimer.start begins again from the duration fixed at construction, not
                // from the remaining time.
                if (isTimerStoped) {
                    isTimerStoped = false;
                    timer.start();
                }
                waiter.setVisibility(View.VISIBLE);
                // A new code is requested whether or not the timer was restarted.
                ServerCommunication.getVerCodeArba(_phoneNumber.getText().toString());
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onStart() {
        // When the activity returns with the code section showing, the timer cancelled in onPause
        // is replaced by one built from the last ticked remaining time.
        if (_section2Cont.getVisibility() == View.VISIBLE) {
            isTimerStoped = false;
            timer = new CountDownTimer(stopedMillisUntilFinished, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isTimerStoped = false;
                    stopedMillisUntilFinished = millisUntilFinished;
                    _timeInfo.setText(timeStr.replace("01:00", Helper.getMIN_SEC((int)millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    isTimerStoped = true;
                    stopedMillisUntilFinished = 240000;
                    waiter.setVisibility(View.VISIBLE);
                    ServerCommunication.callIVRArba(_phoneNumber.getText().toString());
                }
            };
            timer.start();
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        if (timer != null) {
            // After cancel no further ticks arrive, so stopedMillisUntilFinished keeps the value
            // from the last tick for onStart.
            isTimerStoped = true;
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; every created instance registers exactly once.
        unregisterReceiver(br);
    }

    /**
     * This acts only once the code section is showing; it fills the field and submits the check
     * immediately, as if the next button had been pressed.
     */
    public void setVerCode (String confirm_code) {
        if (_section2Cont.getVisibility() == View.VISIBLE) {
            _verCode.setText(confirm_code);
            waiter.setVisibility(View.VISIBLE);
            ServerCommunication.checkVerCodeArba(_phoneNumber.getText().toString(), _verCode.getText().toString());
        }
    }

    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver")) {
                // Every reply hides the progress bar first; branches that send a follow-up request
                // show it again.
                waiter.setVisibility(View.GONE);
                if (intent.getExtras().getString("action").equals("AUTH")) {
                    if (intent.getExtras().getInt("status") == 1) {
                        showArbaWeb();
                    } else if (intent.getExtras().getInt("status") == 0) {
                        // AUTH status 0 leads straight to a code request, whose GETVERCODE reply
                        // then reveals the code section.
                        waiter.setVisibility(View.VISIBLE);
                        ServerCommunication.getVerCodeArba(_phoneNumber.getText().toString());
                    } else {
                        Toast.makeText(Consts.context, "Не удалось соединиться с сервером. Проверьте соединение с интернетом.", Toast.LENGTH_LONG).show();
                    }
                } else if (intent.getExtras().getString("action").equals("GETVERCODE")) {
                    if (intent.getExtras().getInt("status") == 1) {
                        Toast.makeText(Consts.context, "Ожидайте СМС с кодом подтверждения.", Toast.LENGTH_LONG).show();
                        // Runs on every successful code request, but showSection2 does nothing
                        // after its first call.
                        showSection2();
                    } else if (intent.getExtras().getInt("status") == 0) {
                        Toast.makeText(Consts.context, "Не удалось соединиться с сервером. Проверьте соединение с интернетом.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Consts.context, "Не удалось соединиться с сервером. Проверьте соединение с интернетом.", Toast.LENGTH_LONG).show();
                    }
                } else if (intent.getExtras().getString("action").equals("CHEKCVERCODE")) {
                    if (intent.getExtras().getInt("status") == 1) {
                        // Only a successful check moves on; status 0 means the code was wrong, and
                        // any other value means a connection failure.
                        gotoNextStep();
                    } else if (intent.getExtras().getInt("status") == 0) {
                        Toast.makeText(Consts.context, "Неверный код подтверждения", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Consts.context, "Не удалось соединиться с сервером. Проверьте соединение с интернетом.", Toast.LENGTH_LONG).show();
                    }
                } else if (intent.getExtras().getString("action").equals("IVRARBA")) {
                    if (intent.getExtras().getInt("status") == 1) {
                        // A successful call request replaces the countdown text with the server's
                        // message.
                        _timeInfo.setText(intent.getStringExtra("message"));
                    } else {
                        Toast.makeText(Consts.context, "Не удалось соединиться с сервером. Проверьте соединение с интернетом.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };
}

/*
 * Starts the frame animation on an image button's background two seconds after the task is
 * executed. The background thread only posts a delayed `Runnable` to the main looper, so the task
 * completes almost at once and the animation begins later on the UI thread.
 */
package air.com.ssdsoftwaresolutions.clickuz.utils;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

public class WifiIconAnimationTask extends AsyncTask<ImageButton, Void, Void> {

	private AnimationDrawable ad;
	private CountDownTimer timer;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final ImageButton... icons) {
		try {
			// With no arguments, this index throws `ArrayIndexOutOfBoundsException`, which the
			// catch below prints. The `try` covers only the posting, not the later `Runnable`.
			final ImageButton icon = icons[0];
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Runs on the main thread; a background that is not an `AnimationDrawable`
					// throws `ClassCastException` there.
					ad = (AnimationDrawable) icon.getBackground();
					ad.start();					
				}
			}, 2000);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (timer != null) {
			timer.cancel();
		}
		super.onPostExecute(result);
	}
}

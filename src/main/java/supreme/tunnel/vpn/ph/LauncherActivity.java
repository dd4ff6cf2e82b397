/*
 * Shows a menu layout whose header is hidden, colors its text views from settings and stored
 * prefs, and reveals it with an animation. It then types a string into the first text view one
 * character at a time. A background thread posts one update per character to the main thread,
 * about 100 ms apart. Each update shows a longer prefix, and once the shown text equals a fixed
 * decoded string, or the update throws, it opens HarlieActivity without animation and finishes.
 * Pressing back jumps straight there.
 */
package supreme.tunnel.vpn.ph;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import it.sephiroth.android.library.viewrevealanimator.ViewRevealAnimator;

import unnamed.AdUtils;
import unnamed.AppUtils;
import unnamed.StringDecoder;

public class LauncherActivity extends BaseVpnActivity {
	/**
	 * Filled in onCreate in the order of ids, so index 0 is menu_tv1, index 9 is
	 * config_version_title and index 10 is config_version_tv.
	 */
	private final TextView[] tv = new TextView[11];

	/**
	 * Created while the activity is constructed on the main thread, so the runnables posted to it
	 * update views on that thread.
	 */
	private final Handler handler = new Handler();

	private void updateText(String completeText, int length) {
		try {
			// Should the text fail to show, the catch opens HarlieActivity.
			tv[0].setText(completeText.substring(0, length));
		} catch (Exception ex) {
			Intent intent = new Intent(this, HarlieActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
			finish();
		}
		if (tv[0].getText().toString().equals(StringDecoder.decode(-48898529877214L))) {
			Intent intent = new Intent(this, HarlieActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
			finish();
		}
	}

	private void typeText(String completeText) {
		// For a 3-character string this posts prefixes of length 1, 2 and 3, sleeping 100 ms after
		// each. length is a new local in every pass, so each lambda captures its own value.
		for (int charIndex = 0; charIndex < completeText.length(); charIndex++) {
			int length = charIndex + 1;
			handler.post(() -> updateText(completeText, length));

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				AppUtils.log(e.getMessage());
			}
		}
	}
	private void startTyping(String completeText) {
		// The sleeps run on this new thread so the main thread stays free to draw each update.
		new Thread(() -> typeText(completeText)).start();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HarlieActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);

		int[] ids = {R.id.menu_tv1, R.id.menu_tv2, R.id.menu_tv3, R.id.menu_tv4,
				  R.id.menu_tv5, R.id.menu_tv6, R.id.menu_tv7, R.id.menu_tv8,
				  R.id.menu_tv9, R.id.config_version_title, R.id.config_version_tv};

		findViewById(R.id.toolbarmainLinearLayout1).setVisibility(View.GONE);

		final ViewRevealAnimator animator = findViewById(R.id.animator);
		findViewById(R.id.menu_iv4).setVisibility(View.GONE);
		findViewById(R.id.menu_view).setBackgroundColor(settings.getDefaultColor());
		findViewById(R.id.animator_bg).setBackgroundColor(prefs.getInt(StringDecoder.decode(-47382406421726L), Color.parseColor(StringDecoder.decode(-47412471192798L))));

		// Relies on ids and tv both having 11 entries.
		for (int i = 0; i < tv.length; ++i) {
			tv[i] = findViewById(ids[i]);
			tv[i].setTextColor(settings.getDefaultColor());
		}

		tv[2].setText((new AdUtils(this)).getDisplayText());
		tv[8].setText(prefs.getString(StringDecoder.decode(-47446830931166L), StringDecoder.decode(-47532730277086L)));
		tv[10].setText(prefs.getString(StringDecoder.decode(-48688076479710L), StringDecoder.decode(-48765385891038L)));


		animator.setHideBeforeReveal(false);
		tv[0].setTextAppearance(settings.isDarkModeEnabled() ? R.style.ToolbarTitleTheme_d : R.style.ToolbarTitleTheme_l);
		animator.setDisplayedChild(animator.getDisplayedChild() + 1, true, new Point(0, 30));

		startTyping(StringDecoder.decode(-48782565760222L));
	}

}

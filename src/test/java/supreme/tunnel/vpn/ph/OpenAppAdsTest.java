package supreme.tunnel.vpn.ph;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenAppAdsTest {

    private static ActivityController<Activity> foreground() {
        return Robolectric.buildActivity(Activity.class).setup();
    }

    private static void background(ActivityController<Activity> activity) {
        activity.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP 700 ms after the last activity stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsAnAdOnEachForegroundUnlessOneIsShowingAndLoadsAgainAfterDismissal() throws Exception {
        // The host's part: androidx.startup's provider would attach ProcessLifecycleOwner
        Method attach = ProcessLifecycleOwner.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(ProcessLifecycleOwner.get(), RuntimeEnvironment.getApplication());
        SharedPreferences prefs = HarliesApplication.getPrefs();

        // First foreground: no ad held yet, so one is loaded; the flag that an earlier process
        // killed while its ad showed left behind is cleared by the load
        prefs.edit().putBoolean("_isAdsShowing", true).apply();
        ActivityController<Activity> activity = foreground();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("_isAdsShowing", true));
        background(activity);

        // Second: the loaded ad shows; the user closes it, and another is loaded
        activity = foreground();
        assertTrue(prefs.getBoolean("_isAdsShowing", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(prefs.getBoolean("_isAdsShowing", true));
        background(activity);

        // Third: the ad loaded after the dismissal shows
        activity = foreground();
        assertTrue(prefs.getBoolean("_isAdsShowing", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        background(activity);

        // While the flag says an ad is showing, none is shown: none is dismissed either
        prefs.edit().putBoolean("_isAdsShowing", true).apply();
        activity = foreground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(prefs.getBoolean("_isAdsShowing", false));
        background(activity);
    }
}

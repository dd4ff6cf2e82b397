package supreme.tunnel.vpn.ph;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its Android host (README: mvn -q test -Dtest=AppStart).
 * Like Android it creates the manifest's Application and its startup provider, then opens the
 * launcher activity and follows the screen it opens, printing what each screen shows or where and
 * why it stops. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
        Robolectric.setupContentProvider(InitializationProvider.class, "supreme.tunnel.vpn.ph.androidx-startup");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> next = open(launch.getComponent().getClassName());
        if (next != null) {
            open(next.getName());
        }
    }

    /**
     * Opens the named activity; returns the activity it starts, if any.
     */
    private Class<?> open(String className) {
        System.out.println("Screen " + className + ":");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(className);
            Activity activity = Robolectric.buildActivity(activityClass).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            print(activity.getWindow().getDecorView(), "  ");
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started == null ? null : Class.forName(started.getComponent().getClassName());
        } catch (Throwable e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            StackTraceElement where = null;
            for (StackTraceElement element : cause.getStackTrace()) {
                if (!element.getClassName().startsWith("android.") && !element.getClassName().startsWith("java")) {
                    where = element;
                    break;
                }
            }
            System.out.println("  stops at " + where + ": " + cause);
            return null;
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

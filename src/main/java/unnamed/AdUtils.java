package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class AdUtils {
    /**
     * How many times the app has counted an ad event; BaseVpnActivity keeps it below 100.
     */
    private static long counter;
    private final Context context;

    public AdUtils(Context context) {
        this.context = context;
    }

    public static long getCounter() {
        return counter;
    }

    public static void setCounter(long value) {
        counter = value;
    }

    /**
     * Replaces the default Typeface in the named static field (SERIF, SANS_SERIF, ...) with the
     * font from the app's assets, so every view asking for that family gets it.
     */
    public void overrideFont(String typefaceField, String assetFont) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), assetFont);
            Field field = Typeface.class.getDeclaredField(typefaceField);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            AppUtils.logError("font " + assetFont + ": " + e.getMessage());
        }
    }

    /**
     * The app's name as the system shows it.
     */
    public String getDisplayText() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

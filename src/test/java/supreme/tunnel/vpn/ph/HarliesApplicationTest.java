package supreme.tunnel.vpn.ph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class HarliesApplicationTest {

    @Test
    public void manifestApplicationStartsAndSetsItsState() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HarliesApplication);
        HarliesApplication app = HarliesApplication.getInstance();
        assertNotNull(app);
        assertNotNull(HarliesApplication.getPrefs());
        assertNotNull(HarliesApplication.getSplitPrefs());
        assertNotNull(HarliesApplication.getSettingsStore());
        assertNotNull(AppState.getInstance().getConfig());
        assertEquals("Tunnel VPN", HarliesApplication.getLocalizedString(R.string.app_name));
        assertEquals(38, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_last_version", 0));
        assertEquals("GoogleSans-Regular.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
    }
}

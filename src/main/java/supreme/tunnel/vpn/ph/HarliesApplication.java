/*
 * Runs at process start, storing itself and three preference stores in static fields that the
 * static getters return. It then initializes the settings objects, MMKV and the mobile ads SDK,
 * and creates the app-open ad handler. Every getter, and getLocalizedString, depends on onCreate
 * having run first; before that they yield null or throw.
 */
package supreme.tunnel.vpn.ph;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.tencent.mmkv.MMKV;

import unnamed.AdUtils;
import unnamed.AppInitializer;
import unnamed.SettingsStore;
import unnamed.VpnSettings;

public class HarliesApplication extends Application {

	private static HarliesApplication sInstance;
	private static SharedPreferences prefs;
	private static SharedPreferences splitPrefs;
	private static SettingsStore settingsStore;
	private static boolean versionChanged;

	public static HarliesApplication getInstance() {
		return sInstance;
	}

	public static SharedPreferences getPrefs() {
		return prefs;
	}

	public static SettingsStore getSettingsStore() {
		return settingsStore;
	}

	public static SharedPreferences getSplitPrefs() {
		return splitPrefs;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		AppInitializer.init(this);
		// prefs and splitPrefs are separate stores under different names and share no keys.
		prefs = getSharedPreferences("HarlieApplication", 0);
		splitPrefs = getSharedPreferences("_PREFS_SPLIT", 0);
		settingsStore = new SettingsStore(this);
		final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as 0, so a fresh install counts as a version change; the stored
		// value is rewritten only when it differs from 38.
		final int lastVersion = defaultPrefs.getInt("pref_last_version", 0);
		versionChanged = (lastVersion != 38);
		if (versionChanged)
			defaultPrefs.edit().putInt("pref_last_version", 38).apply();
		VpnSettings.getInstance(this);
		VpnSettings.setActivityClass(HarlieActivity.class);
		MMKV.initialize(sInstance);

		new AdUtils(this).overrideFont("SERIF", "GoogleSans-Regular.ttf");
		MobileAds.initialize(this, HarliesApplication::onAdsInitialized);
		// The constructor registers the object with the application and process lifecycles, which
		// keeps it alive without a field here; it reads prefs, so it must come after prefs is set
		// above.
		new OpenAppAds(this);

	}
	
	private static void onAdsInitialized(InitializationStatus initializationStatus) {
		// Nothing to do once the ads SDK is initialized.
	}

	public static String getLocalizedString(int resId) {
		return sInstance.getString(resId);
	}
}

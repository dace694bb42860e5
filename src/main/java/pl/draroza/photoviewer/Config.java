/*
 * Stores user settings in the private SharedPreferences file named config: the Wi-Fi-only download
 * flag, the selected provider type, whether the intro was shown, whether the app was rated, and
 * when a rating was last requested. Getters fall back to fixed defaults when a key is absent.
 * Setters write with apply(), which updates the in-memory preferences at once and writes to disk
 * later.
 */
package pl.draroza.photoviewer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.Date;

import pl.draroza.photoviewer.data.ProviderFactory.ProviderType;

public class Config {

    private static final String PREF_DOWNLOAD_OVER_WIFI_ONLY = "PREF_DOWNLOAD_OVER_WIFI_ONLY";
    private static final String PREF_CURRENT_PROVIDER_TYPE = "PREF_CURRENT_PROVIDER_TYPE";
    private static final String PREF_WAS_INTRO_SHOWN = "PREF_WAS_INTRO_SHOWN";
    private static final String PREF_IS_APP_RATED = "PREF_IS_APP_RATED";
    private static final String PREF_LAST_ASK_RATING_DATE = "PREF_LAST_ASK_RATING_DATE";

    /**
     * Two hours in milliseconds: 2 × 3,600,000 = 7,200,000.
     */
    private static final long ASK_RATING_INTERVAL = DateUtils.HOUR_IN_MILLIS * 2;

    private final SharedPreferences preferences;
    private long askRatingInterval;

    public Config(Application application) {
        preferences = application.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean getDownloadOverWIFIOnly() {
        return preferences.getBoolean(PREF_DOWNLOAD_OVER_WIFI_ONLY, false);
    }

    public void setCurrentProviderType(ProviderType providerType) {
        // Stores the enum constant's name, so renaming a ProviderType constant makes valueOf in
        // getCurrentProviderType throw IllegalArgumentException for an already stored value.
        preferences.edit().putString(PREF_CURRENT_PROVIDER_TYPE, providerType.name()).apply();
    }

    public ProviderType getCurrentProviderType() {
        // When nothing is stored the default is THE500PX.
        return ProviderType.valueOf(preferences.getString(PREF_CURRENT_PROVIDER_TYPE, ProviderType.THE500PX.name()));
    }

    public boolean getWasIntroShown() {
        return preferences.getBoolean(PREF_WAS_INTRO_SHOWN, false);
    }

    public void setWasIntroShown(boolean wasIntroShown) {
        preferences.edit().putBoolean(PREF_WAS_INTRO_SHOWN, wasIntroShown).apply();
    }

    public boolean getIsAppRated() {
        return preferences.getBoolean(PREF_IS_APP_RATED, false);
    }

    public void setAppRated(boolean rated) {
        preferences.edit().putBoolean(PREF_IS_APP_RATED, rated).apply();
    }

    public Date getLastAskRatingDate() {
        long milliseconds = preferences.getLong(PREF_LAST_ASK_RATING_DATE, 0);
        // 0 is the default for an absent key, so an unset date or a stored time of 0 or less reads
        // back as null.
        return milliseconds > 0? new Date(milliseconds) : null;
    }

    public void setLastAskRatingDate(Date date) {
        // date must be non-null; date.getTime() on null throws NullPointerException.
        preferences.edit().putLong(PREF_LAST_ASK_RATING_DATE, date.getTime()).apply();
    }

    public long getAskRatingInterval() {
        // Returns the two-hour constant.
        return ASK_RATING_INTERVAL;
    }
}

package ru.lorrator.prefs;

//Additional settings for developers only
public interface PreferencesSecApi {
    /**
     * The setter prefix setIt differs from getIs; keep both names exactly when implementing.
     */
    void setItDeveloperAccessGranted(boolean value);

    boolean getIsDeveloperAccessGranted();

    void clear();
}

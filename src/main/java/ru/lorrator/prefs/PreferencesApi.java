/*
 * Contract for a key-value store of app state: previous and last screen, search hints, environment
 * and custom server name, authorization and login flags, onboarding flags, Android id, marketing
 * partner key, closed banner id, chat token and unread support message count.
 */
package ru.lorrator.prefs;

public interface PreferencesApi {

    boolean isSortingChanged();

    void setSortingChanged(boolean value);

    String getPreviousScreen();

    String getLastScreen();

    void setLastScreen(String value);

    String getSearchHints();

    void setSearchHints(String hints);

    String getEnvironment();

    void setEnvironment(String value);

    String getCustomServerName();

    void setCustomServerName(String value);

    String getAppInfo();

    boolean getIsAuthorized();

    void setIsAuthorized(boolean value);

    boolean isLoggedJustNow();

    void setLoggedJustNow(boolean value);

    boolean isFirstIncreasedDemandShown();

    void setFirstIncreasedDemandShown(boolean value);

    boolean isPassedAddressSelection();

    void setPassedAddressSelection(boolean value);

    String getAndroidId();

    String getMarketingPartnerKey();

    void setMarketingPartnerKey(String value);

    /**
     * Returns a boxed Integer while the setter takes an int, so an implementation can report that
     * no banner id is stored by returning null.
     */
    Integer closedBannerId();

    void setClosedBannerId(int id);

    String getEltebexToken();

    void setEltebexToken(String value);

    int getSupportUnreadMessagesCount();

    void setSupportUnreadMessagesCount(int value);
}

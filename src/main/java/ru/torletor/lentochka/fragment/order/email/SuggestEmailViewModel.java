/*
 * Reports email-suggestion popup events to analytics and keeps a persisted dismissal counter in
 * SettingsManager under one key.
 */
package ru.torletor.lentochka.fragment.order.email;

import androidx.lifecycle.ViewModel;

import ru.torletor.lentochka.analytics.AnalyticsImpl;
import ru.lorrator.settings.SettingsManager;

public final class SuggestEmailViewModel extends ViewModel {

    public final void onPopupShown() {
        AnalyticsImpl.INSTANCE.logPopupEmailShown();
    }

    public final void onAddEmailPressed() {
        AnalyticsImpl.INSTANCE.logAddEmailPressed("popup");
    }

    public final void onDismissPressed() {
        // Reads the counter, adds one and writes it back: a stored 2 becomes 3, and with no stored
        // value the default 0 becomes 1.
        SettingsManager.getInstance().setInt("order_number_since_dismiss", orderNumberSinceTheFirstEmailDismiss() + 1);
        AnalyticsImpl.INSTANCE.logSkipEmailPressed();
    }

    public final int orderNumberSinceTheFirstEmailDismiss() {
        return SettingsManager.getInstance().getInt("order_number_since_dismiss", 0);
    }
}

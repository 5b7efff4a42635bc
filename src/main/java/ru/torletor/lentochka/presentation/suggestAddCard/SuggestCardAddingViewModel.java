/*
 * Saves the user's "don't show again" choice for the card suggestion as a boolean in the
 * SettingsManager singleton, under SETTING_NAME.
 */
package ru.torletor.lentochka.presentation.suggestAddCard;

import androidx.lifecycle.ViewModel;

import ru.lorrator.settings.SettingsManager;

public final class SuggestCardAddingViewModel extends ViewModel {
    public final void setDonShowAgain(boolean value) {
        SettingsManager.getInstance().setBoolean(SETTING_NAME, value);
    }

    public static final String SETTING_NAME = "card_suggestion";
}

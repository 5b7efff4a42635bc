/*
 * Writes which button was pressed on a full-screen view into an analytics parameter map. It
 * records the screen's id and title together with the button's name, type and title, each under
 * its own key. All five values are non-null strings passed in at construction.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class FullScreenPressedParams(private val fullScreenId: String,
                              private val fullScreenTitle: String,
                              private val button: String,
                              private val buttonType: String,
                              private val buttonTitle: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(params: HashMap<String, Any?>) {
        params["fullscreen_id"] = fullScreenId
        params["fullscreen_title"] = fullScreenTitle
        params["button"] = button
        params["button_type"] = buttonType
        params["button_title"] = buttonTitle
    }
}

/*
 * Holds the title, subtitle and button label for a prompt, with value equality over all three
 * strings, so popups built from the same text compare equal and hash alike.
 * TurnOnNotificationsView puts each field into one text slot.
 */
package ru.torletor.lentochka.fragment.cabinet.messages.ui

class PopupData(
    val title: String,
    val subtitle: String,
    val button: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PopupData) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (button != other.button) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + button.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopupData(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "button=$button" +
                ")"
    }
}

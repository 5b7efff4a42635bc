/*
 * A singleton callback whose invoke does nothing.
 */
package ru.torletor.lentochka.presentation.mainpage

object ZonesChangedCallback : () -> Unit {
    override fun invoke() {
        return
    }
}

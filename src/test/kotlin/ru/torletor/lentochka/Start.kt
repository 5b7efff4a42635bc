package ru.torletor.lentochka

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start (README "Start"), run only by name: `mvn -o test -Dtest=Start [-Dlink=URI] [-Dfirst=true]
 * [-Dlocation=LAT,LON] [-Dsteps="tab ID; tap TEXT; type FIELD TEXT; back; permit yes"]`. It starts the app from its
 * launcher on the shop stand-in, as the buyer PHONE with a chosen address (or, with -Dfirst, a first launch), the phone
 * at -Dlocation with its GPS on (the buyer allowed the app location before; a first launch asks), and after the
 * start and after each step prints the texts on screen and saves target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w411dp-h800dp")
class Start {
    @Test
    fun start() {
        val first = System.getProperty("first").toBoolean()
        val session = if (first) null else StandInKit.login().also { StandInKit.addAddress(it) }
        val at = System.getProperty("location")?.takeIf { it.isNotBlank() }?.split(',')?.let { it[0].trim().toDouble() to it[1].trim().toDouble() }
        val phone = StandInKit.launch(session, addressChosen = !first, link = System.getProperty("link")?.takeIf { it.isNotBlank() },
            at = at, locationAllowed = at != null && !first)
        show(phone, 0, "start ${System.getProperty("link") ?: ""}")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, step ->
            val (verb, rest) = (step.split(' ', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "tab" -> phone.tab(rest)
                "tap" -> phone.tap(rest)
                "type" -> rest.split(' ', limit = 2).let { phone.type(it[0], it.getOrElse(1) { "" }) }
                "back" -> phone.back()
                "permit" -> phone.permit(rest == "yes")
                else -> error("unknown step '$step' (tab, tap, type, back, permit yes|no)")
            }
            show(phone, i + 1, step)
        }
    }

    private fun show(phone: Phone, n: Int, what: String) {
        phone.idle(3000)
        val name = "%02d".format(n)
        phone.shot(name)
        println("\n=== $what: ${phone.activity.javaClass.simpleName} (target/screens/$name.png)")
        phone.texts().forEach { println("  $it") }
    }
}

/*
 * A regex that captures the letters and digits after method or Method in JSON text:
 * {"method":"getCart"} gives group 1 getCart.
 */
package ru.torletor.lentochka.monitoring;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class MonitoringInterceptorKt {

    @NotNull
    public static final Regex findMethodRegex = new Regex("[mM]ethod\":\"([a-zA-Z\\d]+)\"");
}

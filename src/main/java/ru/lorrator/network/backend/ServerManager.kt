/*
 * Picks the backend base URL from a selected environment that is kept in memory and persisted
 * through PreferencesApi. The constructor restores the environment from its stored enum name, and
 * getURL maps it to a fixed address or, for Custom, to a user-supplied one read from preferences.
 * switchServer and switchToCustomServer update both the field and preferences, so the choice is
 * restored on the next construction.
 */
package ru.lorrator.network.backend

import ru.lorrator.prefs.PreferencesApi

class ServerManager(val preferences: PreferencesApi) {

    /**
     * Only a default until init runs, which overwrites it from preferences.
     */
    private var _serverName: ServerEnvironment = ServerEnvironment.Production

    enum class ServerEnvironment {
        Production, Stage, NewTest, Dev, Test01, Test02, Test03, Test04, Test05, Test06, Test07, Test08,
        Test09, Test10, Operation, Integration, Local, Custom;
        fun isLocal() = this == Local
    }

    private var customServerURL = "https://shop.example"

    init {
        // valueOf needs an exact, case-sensitive enum name; any other stored string throws
        // IllegalArgumentException, so construction fails.
        _serverName = ServerEnvironment.valueOf(preferences.getEnvironment())
    }

    fun getCustomServerUrl(): String {
        val customServerName = preferences.getCustomServerName()
        // A non-empty stored name replaces the cached field. A null or empty one leaves the last
        // value in place: the initial default, or the URL passed to switchToCustomServer.
        if (!customServerName.isNullOrEmpty()) customServerURL = customServerName!!
        return customServerURL
    }

    fun getServerName(): ServerEnvironment {
        return _serverName
    }

    fun getURL(): String {
        return when (_serverName) {
            // Custom is the only entry resolved at call time; every other entry maps to a constant
            // address.
            ServerEnvironment.Custom -> getCustomServerUrl()
            ServerEnvironment.Production -> "https://shop.example"
            ServerEnvironment.NewTest -> "https://web-test.dev.example"
            ServerEnvironment.Dev -> "https://web-dev.dev.example"
            ServerEnvironment.Stage -> "https://web-stage.dev.example"
            ServerEnvironment.Test01 -> "https://web-test01.dev.example"
            ServerEnvironment.Test02 -> "https://web-test02.dev.example"
            ServerEnvironment.Test03 -> "https://web-test03.dev.example"
            ServerEnvironment.Test04 -> "https://web-test04.dev.example"
            ServerEnvironment.Test05 -> "https://web-test05.dev.example"
            ServerEnvironment.Test06 -> "https://web-test06.dev.example"
            ServerEnvironment.Test07 -> "https://web-test07.dev.example"
            ServerEnvironment.Test08 -> "https://web-test08.dev.example"
            ServerEnvironment.Test09 -> "https://web-test09.dev.example"
            ServerEnvironment.Test10 -> "https://web-test10.dev.example"
            ServerEnvironment.Operation -> "https://web-operation.dev.example"
            ServerEnvironment.Integration -> "https://web-integration.dev.example"
            ServerEnvironment.Local -> "http://web.local.example/"
            else -> "https://shop.example"
        }
    }

    fun switchServer(serverEnvironment: ServerEnvironment) {
        _serverName = serverEnvironment
        // The name is stored so that init can turn it back into the enum with valueOf.
        preferences.setEnvironment(_serverName!!.name)
    }

    fun switchToCustomServer(customServerURL: String) {
        _serverName = ServerEnvironment.Custom
        preferences.setEnvironment(_serverName!!.name)
        // The URL is kept both in preferences and in the field, so getCustomServerUrl returns it
        // even when the stored value is empty.
        preferences.setCustomServerName(customServerURL)
        this.customServerURL = customServerURL
    }

}

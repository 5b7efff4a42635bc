/*
 * Models a deep link as a target Type plus its Uri. Type.from takes an action name from the Uri's
 * host or first path segment, upper-cases it without hyphens and matches it against the enum
 * constant names, while the lowercase value strings only feed toString.
 */
package ru.lorrator.network.backend.entities

import android.net.Uri

import java.util.Locale

data class DeepLink(
        val type: Type,
        val uri: Uri
) {

    @SuppressWarnings("WeakerAccess")
    enum class Type(private val value: String) {
        ACTION("action"),
        ALL_ACTIONS("all_actions"),
        AUTH("auth"),
        ABOUTAPP("about-app"),
        BANNERROUTE("bannerRoute"),
        BASKET("basket"),
        CART("cart"),
        CAT("cat"),
        CATALOG("catalog"),
        CERTIFICATES("certificates"),
        CHECKOUT("checkout"),
        DELIVERYMAP("delivery-map"),
        DISCOUNT("discount"),
        DISCOUNTED_PRODUCTS("discounted_products"),
        DOC("doc"),
        RATENPS("rateNps"),
        FAVORITE("favorite"),
        FAVORITES("favorites"),
        FAQ("faq"),
        ITEM("item"),
        LAST("last"),
        MYACCOUNT("myaccount"),
        NEW("new"),
        NOTIFICATIONSETTINGS("notificationsettings"),
        ORDER("order"),
        ORDERS("orders"),
        ORDERING("ordering"),
        PROFILE("profile"),
        PROMOACTIONSET("promoactionset"),
        PROMOCODE("promocode"),
        RATE("rate"),
        RECIPE("recipe"),
        RECIPES("recipes"),
        RECIPECATEGORY("recipeCategory"),
        RECIPEADD("recipeAdd"),
        REGISTER("register"),
        SEARCH("search"),
        STORE("store"),
        SUGGEST("suggest"),
        TEMPLATES("templates"),
        TOP_CUSTOMERS("top_customers"),
        TREND("trend"),
        WEB("web"),
        LASTORDER("last-order"),
        LANDING("landing"),
        SPECIALLANDING("special-landing"),
        WEBVIEWLANDING("webViewLanding"),
        MESSAGE("message"),
        MAIN("main"),
        CHAT("chat"),
        PAYMENT_TYPE("payment_type"),
        ADD_CARD("add_card"),
        ORDERRATE("orderRate"),
        STORY("story");

        /**
         * Gives the wire form such as delivery-map, not the constant name that from matches.
         */
        override fun toString(): String = this.value

        companion object {

            fun from(uri: Uri?): Type? {
                return try {
                    // The custom scheme takes the host, so delivery-map becomes DELIVERYMAP; other
                    // web hosts take the first path segment, so /last-order/5 becomes LASTORDER;
                    // other schemes or a null uri give null.
                    val action: String? = when (uri?.scheme) {
                        "zenvano-ru" -> uri.host?.uppercase(Locale.ENGLISH)?.replace("-", "")
                        "https", "http" -> {
                            // Any link to this host maps to WEB whatever its path.
                            if (uri.host?.equals("g.store.example", ignoreCase = true) == true) {
                                "WEB"
                            } else {
                                // A URL with no path segments throws here and ends in the catch as
                                // WEB.
                                uri.pathSegments[0].uppercase(Locale.ENGLISH).replace("-", "")
                            }
                        }
                        else -> null
                    }
                    action?.let {
                        // An empty action, such as an empty host, means MAIN; a name with no
                        // matching constant makes valueOf throw.
                        if (action.isEmpty()) MAIN else valueOf(action)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure, unknown names included, falls back to WEB rather than null.
                    WEB
                }
            }
        }
    }
}

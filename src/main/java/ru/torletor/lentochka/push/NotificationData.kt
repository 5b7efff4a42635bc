/*
 * Holds the fields of one incoming push as mutable strings. Each field defaults to empty, so
 * callers test for blank values rather than null, and the empty companion can host extensions.
 */
package ru.torletor.lentochka.push

open class NotificationData {
    var body: String = ""
    var title: String = ""
    var action: String = ""
    var value: String = ""
    var campaignId: String = ""
    var imageUrl: String = ""
    var pushType: String = ""
    var source: String = ""
    var clientType: String = ""
    var pushPromoId: String = ""
    var pushLink: String = ""
    var sms: String = ""
    var push: String = ""
    var admin: String = ""
    var pushCouponCode:String = ""
    var pushClass:String = ""
    var buttonLink: String = ""
    var buttonName: String = ""

    companion object
}

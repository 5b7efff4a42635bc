/*
 * Logs a push token split into fields of up to 100 characters each: id, id_2 and id_3. A token
 * longer than 300 characters is cut off.
 */
package ru.torletor.lentochka.analytics

/**
 * Отправка пуш токена
 */
class SendPushTokenEvent(private val pushToken: String) : (HashMap<String, Any>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any>) {
        // Токен разбивается на части по 100 символов, не более трёх частей
        when {
            // An empty token is written as an empty id.
            pushToken.length <= 100 -> {
                logEvent["id"] = pushToken
            }
            // Example: a 150-character token puts characters 0–99 in id and characters 100–149 in
            // id_2.
            pushToken.length in 101..200 -> {
                // subSequence stores a CharSequence in the map, not a String.
                logEvent["id"] = pushToken.subSequence(0, 100)
                logEvent["id_2"] = pushToken.subSequence(100, pushToken.length)
            }
            pushToken.length in 201..300 -> {
                logEvent["id"] = pushToken.subSequence(0, 100)
                logEvent["id_2"] = pushToken.subSequence(100, 200)
                logEvent["id_3"] = pushToken.subSequence(200, pushToken.length)
            }
            // Anything past 300 characters is dropped. For example, a 350-character token logs
            // only its first 300 characters across the three fields.
            pushToken.length > 300 -> {
                logEvent["id"] = pushToken.subSequence(0, 100)
                logEvent["id_2"] = pushToken.subSequence(100, 200)
                logEvent["id_3"] = pushToken.subSequence(200, 300)
            }
        }
    }
}

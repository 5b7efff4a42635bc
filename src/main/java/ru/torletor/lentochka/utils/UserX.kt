package ru.torletor.lentochka.utils

import ru.torletor.lentochka.Configuration
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.entity.pojo.User

/**
 * Преобразовать User в Chat Configuration
 */
fun User.toChatConfiguration() = Configuration(
    clientId = CardNumber,
    clientEmail = Email,
    clientName = if (Name.isBlank()) Email else "$Name $Surname",
    clientPhoneNumber = Phone.toLong()
)

/**
 * Преобразовать текушего User в Chat Configuration
 */
fun toChatConfiguration() = LentaApplication.app.userUtils.user!!.toChatConfiguration()

package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * @param name имя пользователя
 * @param surname фамилия пользователя
 * @param gender пол пользователя
 * @param birthday дата рождения пользователя
 */
internal class PersonalInformationDto(
    @SerializedName("Name")
    private val name: String,
    @SerializedName("Surname")
    private val surname: String,
    @SerializedName("SexId")
    private val gender: Int?,
    @SerializedName("Birthday")
    private val birthday: String?
)

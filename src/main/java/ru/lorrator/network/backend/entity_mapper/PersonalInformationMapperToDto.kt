/*
 * Maps a user's name, surname, sex id and birth date into the personal-information DTO, with the
 * sex id sent as gender.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.entity.pojo.User
import ru.lorrator.network.backend.dto.PersonalInformationDto

internal object PersonalInformationMapperToDto {
    fun map(user: User): PersonalInformationDto {
        return PersonalInformationDto(
            name = user.Name,
            surname = user.Surname,
            gender = user.sexId,
            birthday = user.BirthDate
        )
    }
}

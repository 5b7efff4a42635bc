/*
 * Two gender values for a user, with no extra state.
 */
package ru.lorrator.entity.pojo;

/**
 * Пол пользователя
 *
 */
public enum Gender {
    MALE,
    FEMALE;

    Gender() {
    }
}

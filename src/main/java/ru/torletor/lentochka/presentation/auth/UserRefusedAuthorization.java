package ru.torletor.lentochka.presentation.auth;

import ru.brivitor.flow_architecture.GlobalEvent;

/**
 * Отказ пользователя от авторизации.
 */
public final class UserRefusedAuthorization extends GlobalEvent {}

/*
 * Declares a suspending user lookup, exposed to Java through a Kotlin Continuation parameter.
 */
package ru.torletor.lentochka.presentation.auth.domain.repository;

import kotlin.coroutines.Continuation;

import ru.lorrator.entity.pojo.UserLookup;

public interface UserRepository {

    Object user(Continuation<? super UserLookup> continuation);

}

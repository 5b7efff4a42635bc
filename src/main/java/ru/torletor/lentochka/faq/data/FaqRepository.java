/*
 * Suspend-style lookup of an FAQ by id and URL, yielding a FaqResult.
 */
package ru.torletor.lentochka.faq.data;

import kotlin.coroutines.Continuation;

import ru.lorrator.entity.pojo.FaqResult;

public interface FaqRepository {
    Object loadFaq(String id, String url, Continuation<? super FaqResult> continuation);
}

/*
 * Forwards FAQ loads straight to BackendApi, passing both optional arguments through unchanged.
 */
package ru.torletor.lentochka.faq.data

import ru.lorrator.entity.pojo.FaqResult
import ru.lorrator.network.backend.BackendApi

class FaqRepositoryImpl(
    private val api: BackendApi,
) : FaqRepository {

    override suspend fun loadFaq(pageId: String?, faqUrl: String?): FaqResult {
        return api.faq(pageId, faqUrl)
    }
}

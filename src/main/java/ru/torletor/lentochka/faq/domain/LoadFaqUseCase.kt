/*
 * Loads the FAQ through the repository and turns the raw result into a use-case result.
 */
package ru.torletor.lentochka.faq.domain

import ru.torletor.lentochka.faq.data.FaqRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.Faq

class LoadFaqUseCase(
    private val faqRepository: FaqRepository
) : UseCaseWithParam<FaqRequestParam, Faq> {

    override suspend fun execute(param: FaqRequestParam): UseCaseResult<Faq> {
        val faqResult = faqRepository.loadFaq(param.pageId, param.faqUrl)

        // A present faq wins even when an error is also set; with neither, the fixed "unknown
        // error" message is returned.
        faqResult.faq?.let { faq ->
            return UseCaseResult.Success(faq)
        }

        faqResult.error?.let { error ->
            return UseCaseResult.Error(error)
        }

        return UseCaseResult.Error("unknown error")
    }
}

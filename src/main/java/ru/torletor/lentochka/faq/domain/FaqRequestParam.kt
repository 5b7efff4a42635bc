/*
 * Carries the optional page id and FAQ URL that LoadFaqUseCase passes on.
 */
package ru.torletor.lentochka.faq.domain

import ru.lorrator.core.domain.UseCaseParam

data class FaqRequestParam(
    val pageId: String? = null,
    val faqUrl: String? = null,
) : UseCaseParam()

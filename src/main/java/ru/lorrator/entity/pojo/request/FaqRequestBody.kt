/*
 * Request body naming a FAQ page by id or URL; both are optional.
 */
package ru.lorrator.entity.pojo.request

data class FaqRequestBody(
    private val PageId: String? = null,
    private val FaqUrl: String? = null
)

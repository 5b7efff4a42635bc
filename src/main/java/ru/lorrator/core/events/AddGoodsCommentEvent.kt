package ru.lorrator.core.events

/**
 * Posted (sticky) when the user has added a comment to a goods item.
 */
class AddGoodsCommentEvent

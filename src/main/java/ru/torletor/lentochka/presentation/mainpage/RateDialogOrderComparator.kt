/*
 * Sorts orders by delivered time, latest first, because compareValues gets its arguments swapped.
 */
package ru.torletor.lentochka.presentation.mainpage

import ru.lorrator.entity.pojo.Order

class RateDialogOrderComparator : Comparator<Order> {
    override fun compare(o1: Order, o2: Order) = compareValues(o2.getDeliveredTime(), o1.getDeliveredTime())
}

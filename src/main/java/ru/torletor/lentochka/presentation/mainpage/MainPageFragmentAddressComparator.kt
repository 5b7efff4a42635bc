/*
 * Sorts target addresses first: negating the flag makes a target compare as false, and false sorts
 * before true.
 */
package ru.torletor.lentochka.presentation.mainpage

import ru.lorrator.entity.pojo.UserAddress

class MainPageFragmentAddressComparator : Comparator<UserAddress> {
    override fun compare(a: UserAddress, b: UserAddress): Int {
        return compareValues(!a.isTargetAddress, !b.isTargetAddress)
    }
}

/*
 * Declares a single accessor that supplies the ICartUtils cart helper.
 */
package ru.torletor.lentochka.di;

import ru.lorrator.cart_api.ICartUtils;

public interface HiltEntryPoint {
    ICartUtils cartUtils();
}

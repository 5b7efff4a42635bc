package ru.lorrator.core.features

/** Where the cart shows its progress: CENTER full screen, BUTTON on the button. */
enum class LoaderCart(val value: String) {
    CENTER("center"), BUTTON("button")
}

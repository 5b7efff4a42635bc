/*
 * Maps a main page link to its name as a CharSequence, for callers needing a link-to-text
 * function.
 */
package ru.torletor.lentochka.presentation.mainpage

import ru.lorrator.entity.pojo.MainPageLink

object MainPageLinkNameSelector : Function1<MainPageLink, CharSequence> {
    override operator fun invoke(mainPageLink: MainPageLink): CharSequence {
        return mainPageLink.name
    }
}

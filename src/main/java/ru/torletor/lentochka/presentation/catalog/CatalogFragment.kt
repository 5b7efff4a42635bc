/*
 * Catalog tab entry point. The fragment shows only an empty container layout and, once its view
 * exists, asks the router to open the goods categories screen with the tab bar as the source.
 */
package ru.torletor.lentochka.presentation.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import dagger.hilt.android.AndroidEntryPoint
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class CatalogFragment : Hilt_CatalogFragment() {


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back to the tab after its view was destroyed
        // opens the categories screen again.
        router.navigate(
            CatalogNavigationCommand.OpenGoodsCategories(
                CatalogSource.TAB_BAR
            )
        )
    }
}

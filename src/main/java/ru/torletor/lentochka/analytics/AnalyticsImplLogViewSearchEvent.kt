package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewSearchEvent(
    val source: String?,
    val level: Int?,
    val catalog: String?,
    val catalogId: String?,
    val subCatalog: String?,
    val subCatalogId: String?,
    val catalogThirdLevel: String?,
    val catalogThirdLevelId: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        // A null source is renamed as an empty one, unlike the last_screen events that skip a null
        // source.
        params["source"] = AnalyticsImpl.screenRenamer(source.orEmpty())
        params["catalog_level"] = level
        // Levels 1 to 3 each get a name key and an id key.
        params["catalog_level_1"] = catalog
        params["catalog_id_level_1"] = catalogId
        params["catalog_level_2"] = subCatalog
        params["catalog_id_level_2"] = subCatalogId
        params["catalog_level_3"] = catalogThirdLevel
        params["catalog_id_level_3"] = catalogThirdLevelId
    }
}

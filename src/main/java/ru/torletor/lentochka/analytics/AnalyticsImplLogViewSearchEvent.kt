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
    override operator fun invoke(p1: HashMap<String, Any?>) {
        // A null source is renamed as an empty one, unlike the last_screen events that skip a null
        // source.
        p1["source"] = AnalyticsImpl.screenRenamer(source.orEmpty())
        p1["catalog_level"] = level
        // Levels 1 to 3 each get a name key and an id key.
        p1["catalog_level_1"] = catalog
        p1["catalog_id_level_1"] = catalogId
        p1["catalog_level_2"] = subCatalog
        p1["catalog_id_level_2"] = subCatalogId
        p1["catalog_level_3"] = catalogThirdLevel
        p1["catalog_id_level_3"] = catalogThirdLevelId
    }
}

/*
 * Turns server delivery areas into map polygons paired with fill and stroke colors, and turns two
 * map corner points into a bounding-box request. getDeliveryPolygons builds a hole-free ring from
 * each area's points and gets its colors from getPolygonsColor. getPolygonsColor caches computed
 * colors in areaColorsCache, a map that lives as long as this instance and is shared by all its
 * calls.
 */
package ru.torletor.lentochka.presentation.map

import android.graphics.Color
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import ru.lorrator.entity.pojo.Area
import ru.lorrator.entity.pojo.request.DeliveryAreaList
import ru.lorrator.network.backend.utils.AppUtils

class DeliveryPolygons {

    data class AreaColorData(val fillColor: Int, val strokeColor: Int)

    /**
     * Entries are keyed by color, stroke color and both alphas, so later areas with the same
     * values reuse the first area's result.
     */
    var areaColorsCache: HashMap<String, AreaColorData> = HashMap()

    /**
     * Taking min and max of the two corners gives south-west and north-east bounds whichever
     * corner comes first. For example, latitudes 55.8 and 55.7 give swLat 55.7 and neLat 55.8.
     */
    fun getMapBoundedBox(topLeft: Point, bottomRight: Point): DeliveryAreaList? {
        val swLat = arrayListOf(topLeft.latitude, bottomRight.latitude).minOrNull()?.toDouble()
        val neLat = arrayListOf(topLeft.latitude, bottomRight.latitude).maxOrNull()?.toDouble()

        val swLon = arrayListOf(topLeft.longitude, bottomRight.longitude).minOrNull()?.toDouble()
        val neLon = arrayListOf(topLeft.longitude, bottomRight.longitude).maxOrNull()?.toDouble()

        return if (swLat != null && neLat != null && swLon != null && neLon != null) {
            DeliveryAreaList(swLat, neLat, swLon, neLon)
        } else null
    }

    /**
     * An area whose color is null gets a null value next to its polygon.
     */
    fun getDeliveryPolygons(areaDeliveryList: List<Area>): HashMap<Polygon, AreaColorData?> {
        val polygons = hashMapOf<Polygon, AreaColorData?>()
        areaDeliveryList.forEach { area ->
            val polygon = Polygon(LinearRing(convertServerPoints(area.points)), arrayListOf())
            polygons[polygon] = getPolygonsColor(area)
        }
        return polygons
    }

    /**
     * The stroke falls back to the fill color when strokeColor is null, and each color gets its
     * own alpha. Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
     * the cache is left untouched in that case.
     */
    fun getPolygonsColor(area: Area): AreaColorData? {
        return area.color?.let { color ->
            val key = "$color|${area.strokeColor}|${area.fillAlpha}|${area.strokeAlpha}"
            // On a cache hit, a new AreaColorData is built from the cached fill and stroke values.
            if (areaColorsCache.containsKey(key)) {
                AreaColorData(
                    areaColorsCache[key]!!.fillColor,
                    areaColorsCache[key]!!.strokeColor
                )
            } else {
                val areaColorData = AreaColorData(
                    AppUtils.getColorWithAlpha(Color.parseColor(color), area.fillAlpha),
                    AppUtils.getColorWithAlpha(
                        Color.parseColor(area.strokeColor ?: color),
                        area.strokeAlpha
                    )
                )
                areaColorsCache[key] = areaColorData
                areaColorData
            }
        }
    }

    // convert server points to map points
    fun convertServerPoints(pointList: List<ru.lorrator.entity.pojo.Point>?): ArrayList<Point> {
        // A null point list yields an empty list, so the ring has no vertices.
        val points: ArrayList<Point> = arrayListOf()
        pointList?.forEach { point ->
            points.add(Point(point.latitude, point.longitude))
        }
        return points
    }
}

/*
 * Carries a map region through a Bundle. The four corners are kept as plain Double pairs, and
 * mapkit Point and VisibleRegion objects are rebuilt from them on every property read. Parcelling
 * writes eight doubles, two per corner, in topLeft, topRight, bottomLeft, bottomRight order, and
 * CREATOR reads them back in that same order.
 */
package ru.torletor.lentochka.presentation.map.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.VisibleRegion

/** The map's visible region as (latitude, longitude) corners, handed to the suggest dialog in its arguments. */
class VisibleRegionWrapper(
    val topLeft: Pair<Double, Double>,
    val topRight: Pair<Double, Double>,
    val bottomLeft: Pair<Double, Double>,
    val bottomRight: Pair<Double, Double>,
) : Parcelable {

    val yandexMapTopRightPoint: Point get() = topRight.toPoint()

    val yandexMapBottomLeftPoint: Point get() = bottomLeft.toPoint()

    val yandexVisibleRegion: VisibleRegion
        get() = VisibleRegion(topLeft.toPoint(), topRight.toPoint(), bottomLeft.toPoint(), bottomRight.toPoint())

    private fun Pair<Double, Double>.toPoint() = Point(first, second)

    /**
     * This order must match createFromParcel; reordering only one side would swap corners after a
     * round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(topLeft, topRight, bottomLeft, bottomRight).forEach {
            dest.writeDouble(it.first)
            dest.writeDouble(it.second)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VisibleRegionWrapper> {
        private fun Parcel.readCorner() = Pair(readDouble(), readDouble())

        /**
         * Kotlin evaluates arguments left to right, so the four reads fill the corners in the
         * order they were written.
         */
        override fun createFromParcel(source: Parcel) =
            VisibleRegionWrapper(source.readCorner(), source.readCorner(), source.readCorner(), source.readCorner())

        override fun newArray(size: Int): Array<VisibleRegionWrapper?> = arrayOfNulls(size)
    }
}

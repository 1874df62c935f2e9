/*
 * Converts between GPS coordinates and the map's coordinate system. The forward direction uses the
 * map SDK's converter, which is created once on first use. The reverse direction uses the local
 * offset formula in transform, which applies only inside the box tested by outOfChina.
 * transformLat and transformLon produce raw offsets, and transform scales them to degrees.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map.gaode

import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import geojson.model.MapPoint
import com.brimemex.future.marble.MyApplication

object Util {

    /**
     * Lazy, so the application context is read only on the first conversion.
     */
    private val gpsConverter by lazy {
        CoordinateConverter(MyApplication.appContext).from(CoordinateConverter.CoordType.GPS)
    }
    fun gaode2GPS(gaode: LatLng): MapPoint {
        return gaode2GPS(gaode.latitude, gaode.longitude)
    }

    fun gps2Gaode(gps: MapPoint): LatLng {
        // MapPoint and LatLng both take latitude first, so the values are copied in the same
        // order.
        return gpsConverter.coord(LatLng(gps.latitude, gps.longitude)).convert()
    }

//如果地理位置不在中国大陆就返回原坐标。在中国大陆就要加密。
    const val SEMI_MAJOR_AXIS = 6378245.0

    // 偏心率的平方
    const val ee = 0.006693421622965943

    fun transform(latt: Double, long: Double): MapPoint {
        if (outOfChina(latt, long)) {
            return MapPoint(latt, long)
        }
        var dLat = transformLat(long - 105.0, latt - 35.0)
        var dLon = transformLon(long - 105.0, latt - 35.0)
        val radLat = latt / 180.0 * Math.PI
        var magic = Math.sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = Math.sqrt(magic)
        // Turns the raw offsets into degrees using the ellipsoid's meridian radius (latitude) and
        // parallel radius (longitude) at this latitude. As a result, dLon grows as cos(latitude)
        // shrinks.
        dLat = dLat * 180.0 / (SEMI_MAJOR_AXIS * (1 - ee) / (magic * sqrtMagic) * Math.PI)
        dLon = dLon * 180.0 / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI)
        val mgcLat = latt + dLat
        val mgcLon = long + dLon
        return MapPoint(mgcLat, mgcLon)
    }

    fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        return ret
    }

    /**
     * Approximate inverse of transform: with g as the map point and t = transform(g), it returns
     * 2g − t, which is g minus the offset computed at g itself. Outside the box, transform returns
     * its input unchanged. For example, (60.0, 10.0) comes back as 2·60 − 60 = 60 and 2·10 − 10 =
     * 10.
     */
    fun gaode2GPS(latt: Double, long: Double): MapPoint {
        val mapPoint = transform(latt, long)
        val lontitude = long * 2 - mapPoint.longitude
        val latitude = latt * 2 - mapPoint.latitude
        return MapPoint(latitude, lontitude)
    }


    /**
     * The comparisons are strict, so a point exactly on one of the edge values counts as inside.
     */
    fun outOfChina(lat: Double, lon: Double): Boolean {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return (lon < 72.004 || lon > 137.8347
                || lat < 0.8293 || lat > 55.8271)
    }
}

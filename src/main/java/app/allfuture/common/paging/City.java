/*
 * Serializable city record with an id, a name, a code and a centre point stored as one
 * comma-separated string. Two factories build the id-0 all-area entry and a fixed Beijing entry,
 * and getLonLat parses the centre string into two doubles on each call. The id also acts as a
 * marker: 0 means the whole country and any negative id means no place.
 */
package app.allfuture.common.paging;

import android.text.TextUtils;

import app.util.ResourceUtils;

import com.gartanex.future.marble.R;

import java.io.Serializable;

public class City implements Serializable {
    public String centerGps;//   String  经度纬度，用","分割
    public String code;
    public int id; //  int 城市ID
    public boolean isLocale;

    public String name;//   String 城市名称


    public City() {
    }

    public City(String name) {
        this.name = name;
    }

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Id 0 makes isWholeCountry true for this entry; its name is read from string resources each
     * time the factory runs.
     */
    public static City allArea() {
        City city = new City();
        city.setId(0);
        city.setName(ResourceUtils.getString(R.string.all_future_all_area));
        return city;
    }

    public static City beiJing() {
        City city = new City();
        city.setId(1653);
        city.setName("北京");
        city.setCenterGps("116.39161765559435,39.922806831237551");
        return city;
    }

    public String getCenterGps() {
        return centerGps;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    /**
     * Parses centerGps into {longitude, latitude}.
     *
     * @return the two coordinates, or null if centerGps is empty or malformed
     */
    public double[] getLonLat() {
        // Input "116.39,39.92" yields {116.39, 39.92}; a missing second part throws inside the try
        // just as a non-number does, and any parts after the second are ignored.
        if (!TextUtils.isEmpty(centerGps)) {
            try {
                String[] strs = centerGps.split(",");
                double[] ds = new double[2];
                ds[0] = Double.parseDouble(strs[0]);
                ds[1] = Double.parseDouble(strs[1]);
                return ds;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public boolean isLocale() {
        return isLocale;
    }

    public boolean isNoWhere() {
        return id < 0;
    }

    public boolean isWholeCountry() {
        return id == 0;
    }

    public void setCenterGps(String centerGps) {
        this.centerGps = centerGps;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocale(boolean locale) {
        isLocale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds weather values as strings: a description, an icon url, maximum, minimum and average
 * temperatures, air quality and a date, none of which is parsed here.
 */
package app.scene.model;

import app.util3.Utils;

public class WeatherInfo {
    public String weather;
    public String icon = "";

    /**
     * Temperatures are strings, so handling units and converting to numbers is left to callers.
     */
    public String maxTemperature;
    public String minTemperature;

    public String avgTemperature;

    public String airQuality;

    public String date;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getIcon() {
        if (icon == null) {
            return null;
        }
        return icon.startsWith("http") ? icon : Utils.newStringBuilder("https:").append(icon).toString();
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getAvgTemperature() {
        return avgTemperature;
    }

    public void setAvgTemperature(String avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

// Stand-in for the AMap SDK (see README): a location fix in GCJ-02 with the city it falls in
// ("" when unknown).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city = "", cityCode = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

// Not an AMap SDK class: the stand-in's place list (see README), which stands for AMap's cloud
// place data. It is read once from stubs/amap-places.json (key "places"), relative to the working
// directory (the tests run from the project root); each place has id, name, address, district,
// city, citycode, adcode, type, and lat/lng in GCJ-02.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInPlaces {
    public static final String FILE = "stubs/amap-places.json";
    private static List<JSONObject> places;

    public static synchronized List<JSONObject> all() throws IOException {
        if (places == null) {
            try {
                JSONArray array = new JSONObject(new String(Files.readAllBytes(Paths.get(FILE)), StandardCharsets.UTF_8))
                        .getJSONArray("places");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
                places = Collections.unmodifiableList(list);
            } catch (JSONException e) {
                throw new IOException(FILE + ": " + e.getMessage(), e);
            }
        }
        return places;
    }

    /** The place nearest to a GCJ-02 point within maxMeters, or null (also when the list can't be read). */
    public static JSONObject nearest(double lat, double lng, double maxMeters) {
        List<JSONObject> list;
        try {
            list = all();
        } catch (IOException e) {
            return null;
        }
        LatLng from = new LatLng(lat, lng);
        JSONObject best = null;
        double bestDistance = maxMeters;
        for (JSONObject p : list) {
            double d = AMapUtils.calculateLineDistance(from, new LatLng(p.optDouble("lat"), p.optDouble("lng")));
            if (d <= bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }
}

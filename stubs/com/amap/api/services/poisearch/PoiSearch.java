// Stand-in for the AMap SDK (see README): keyword search over the stand-in's place list
// (stubs/amap-places.json) instead of AMap's cloud. Every word of the keyword must occur in a
// place's name, address, district or type (case ignored); the category, when given, must occur
// in its type ("|" separates choices); the city, when given, must be its city name (with or
// without 市), citycode or adcode. Places whose name holds the keyword come first, then the rest
// in list order. Pages count from 1.
package com.amap.api.services.poisearch;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

public class PoiSearch {
    private final Query query;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public PoiResult searchPOI() throws AMapException {
        List<JSONObject> places;
        try {
            places = StandInPlaces.all();
        } catch (IOException e) {
            throw new AMapException("place list unreadable: " + e.getMessage());
        }
        String keyword = lower(query.getQueryString()).trim();
        String[] words = keyword.isEmpty() ? new String[0] : keyword.split("\\s+");
        List<JSONObject> byName = new ArrayList<>(), others = new ArrayList<>();
        for (JSONObject p : places) {
            if (!inCity(p) || !ofCategory(p)) continue;
            String text = lower(p.optString("name") + " " + p.optString("address") + " "
                    + p.optString("district") + " " + p.optString("type"));
            // An empty keyword matches nothing here, even when a category is given, whereas AMap's
            // search accepts a category without keywords.
            boolean all = words.length > 0;
            for (String w : words) all &= text.contains(w);
            if (!all) continue;
            (lower(p.optString("name")).contains(keyword) ? byName : others).add(p);
        }
        byName.addAll(others);
        int size = query.getPageSize();
        int pageCount = (byName.size() + size - 1) / size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (query.getPageNum() - 1) * size; i < Math.min(byName.size(), query.getPageNum() * size); i++) {
            JSONObject p = byName.get(i);
            PoiItem item = new PoiItem(p.optString("id"), new LatLonPoint(p.optDouble("lat"), p.optDouble("lng")),
                    p.optString("name"), p.optString("address"));
            item.setAdName(p.optString("district"));
            item.setTypeDes(p.optString("type"));
            page.add(item);
        }
        return new PoiResult(page, pageCount);
    }

    private boolean inCity(JSONObject p) {
        String city = query.getCity().trim();
        if (city.isEmpty()) return true;
        String name = p.optString("city");
        return city.equals(name) || city.equals(name.replaceAll("市$", "")) || (city + "市").equals(name)
                || city.equals(p.optString("citycode")) || city.equals(p.optString("adcode"));
    }

    private boolean ofCategory(JSONObject p) {
        String category = query.getCategory().trim();
        if (category.isEmpty()) return true;
        for (String c : category.split("\\|")) if (!c.isEmpty() && p.optString("type").contains(c)) return true;
        return false;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }
    }
}

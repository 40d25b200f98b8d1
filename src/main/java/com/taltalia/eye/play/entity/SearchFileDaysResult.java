/*
 * Parses a device's JSON answer to a month search into calendar marks, one per listed day, keyed
 * by each mark's string form. Year and month come from the answer when present and otherwise from
 * the search.
 */
package com.taltalia.eye.play.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.haibin.calendarview.Calendar;
import com.taltalia.qvlib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The days of a month that hold recordings, as the device answered a month search
 * ({"year":2024,"month":3,"days":[1,2,...]}), made into the calendar's marks.
 */
public class SearchFileDaysResult {
    private final Map<String, Calendar> schemeCalendarMap = new HashMap<>();

    public SearchFileDaysResult(SearchFileDaysParam param, String response) {
        // These defaults apply when the answer omits them: a search for 2024/3 with answer
        // {"days":[5]} marks 2024-03-05.
        int year = param.getYear();
        int month = param.getMonth();
        try {
            JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
            if (answer.has("year")) {
                year = answer.get("year").getAsInt();
            }
            if (answer.has("month")) {
                month = answer.get("month").getAsInt();
            }
            // A missing "days" key gives an empty array, so the loop adds nothing.
            JsonArray days = answer.has("days") ? answer.getAsJsonArray("days") : new JsonArray();
            for (JsonElement day : days) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day.getAsInt());
                // A day listed twice yields the same key, so the later mark replaces the earlier
                // one.
                schemeCalendarMap.put(calendar.toString(), calendar);
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            // Marks put before the failure stay in the map.
            LogUtil.e("record days answer unreadable: " + response);
        }
    }

    /** The marked days keyed yyyyMMdd, as CalendarView.setSchemeDate takes them. */
    public Map<String, Calendar> getSchemeCalendarMap() {
        return schemeCalendarMap;
    }
}

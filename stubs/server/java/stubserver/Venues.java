// The venue-search API's work for the server stand-in: venues from the seed file within "radius"
// metres of "ll", of one of the "categoryId" categories, at most "limit" of them, nearest first.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Venues {
    private final JsonArray venues = Backend.seed("venues.json");

    static class Answer {
        final int code;
        final String json;

        Answer(int code, String json) {
            this.code = code;
            this.json = json;
        }
    }

    Answer search(Map<String, String> query) {
        double lat, lng;
        int radius, limit;
        try {
            String[] ll = query.get("ll").split(",");
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
            radius = Integer.parseInt(query.getOrDefault("radius", "100000"));
            limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        } catch (RuntimeException e) {
            return new Answer(400, "{\"meta\":{\"code\":400,\"errorDetail\":\"ll, radius and limit must be numbers\"},\"response\":{}}");
        }
        List<String> categories = Arrays.asList(query.getOrDefault("categoryId", "").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : venues) {
            JsonObject venue = element.getAsJsonObject();
            if (distance(lat, lng, venue) <= radius && hasCategory(venue, categories))
                found.add(venue);
        }
        found.sort(Comparator.comparingDouble(venue -> distance(lat, lng, venue)));
        JsonArray list = new JsonArray();
        found.stream().limit(limit).forEach(list::add);
        JsonObject response = new JsonObject();
        response.add("venues", list);
        JsonObject answer = new JsonObject();
        answer.add("meta", new JsonObject());
        answer.getAsJsonObject("meta").addProperty("code", 200);
        answer.add("response", response);
        return new Answer(200, answer.toString());
    }

    private static boolean hasCategory(JsonObject venue, List<String> categories) {
        for (JsonElement category : venue.getAsJsonArray("categories"))
            if (categories.contains(category.getAsJsonObject().get("id").getAsString()))
                return true;
        return false;
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(double lat, double lng, JsonObject venue) {
        JsonObject location = venue.getAsJsonObject("location");
        double dLat = Math.toRadians(location.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(location.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(location.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}

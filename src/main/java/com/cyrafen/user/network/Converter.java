/*
 * Maps one member of a Gson JsonObject onto a caller-given class with Gson. An object becomes one
 * instance, an array becomes a List of instances, and anything else becomes null.
 */
package com.cyrafen.user.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Converter {

    public static Object convertResponseData(final JsonObject jsonObject, Class c) {
        return jsonToObject(jsonObject, c, "data");
    }

    public static Object convertResponseError(final JsonObject jsonObject, Class c) {
        return jsonToObject(jsonObject, c, "error");
    }

    /**
     * Returns null when key is absent or holds a primitive or JSON null. For example, "data"
     * holding [{"id":1},{"id":2}] yields a two-element List.
     */
    public static Object jsonToObject(JsonObject jsonObject, Class c, String key) {
        Object jsonObj = null;
        JsonElement result = jsonObject.get(key);
        if (result instanceof JsonArray) {
            jsonObj = jsonArrayToObject(c, (JsonArray) result);
        } else if (result instanceof JsonObject) {
            jsonObj = jsonObjectToClass((JsonObject) result, c);
        }
        return jsonObj;
    }

    /**
     * Every element must be an object, or getAsJsonObject throws; an empty array gives an empty
     * List, never null.
     */
    private static Object jsonArrayToObject(Class c, JsonArray jsonArray) {
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            result.add(jsonObjectToClass(jsonArray.get(i).getAsJsonObject(), c));
        }
        return result;
    }

    /**
     * Serialises the org.json object to text and reparses it as a Gson tree before mapping.
     */
    public static Object jsonObjectToClass(JSONObject jsonObject, Class c) {
        String s = jsonObject.toString();
        return jsonObjectToClass(new Gson().fromJson(s, JsonObject.class), c);
    }

    public static Object jsonObjectToClass(JsonObject jsonObject, Class c) {
        return new Gson().fromJson(jsonObject, c);
    }

}

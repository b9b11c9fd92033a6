/*
 * Turns one JSON object into an RbeData for Gson, mapping each key of the same name to the
 * matching constructor argument. Text fields go through parseStringOrDefault and become null when
 * absent. id, length, width and height go through parseIntOrDefault and tareWeight through
 * parseDoubleOrDefault; both read the value as a string and fall back to 0 or 0.0 when it is
 * missing, empty or unparseable. Anything the helpers don't absorb, such as a non-object input, is
 * printed and rethrown as JsonParseException.
 */
package com.ralnovan.locostatus.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ralnovan.locostatus.datamodel.RbeData;

import java.lang.reflect.Type;

public class RbeDataDeserializer implements JsonDeserializer<RbeData> {

    @Override
    public RbeData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Parsing methods with default values for numeric fields
            int id = parseIntOrDefault(json.getAsJsonObject().get("id"), 0);
            // parseStringOrDefault does no empty check, so "": stays an empty string rather than
            // null, unlike the numeric helpers.
            String rbeNumber = parseStringOrDefault(json.getAsJsonObject().get("rbeNumber"), null);
            String rbeType = parseStringOrDefault(json.getAsJsonObject().get("rbeType"), null);
            String originalRbeNo = parseStringOrDefault(json.getAsJsonObject().get("originalRbeNo"), null);
            String companyName = parseStringOrDefault(json.getAsJsonObject().get("companyName"), null);
            String contractNo = parseStringOrDefault(json.getAsJsonObject().get("contractNo"), null);
            String price = parseStringOrDefault(json.getAsJsonObject().get("price"), null);
            String priceUnit = parseStringOrDefault(json.getAsJsonObject().get("priceUnit"), null);
            String arrivalDate = parseStringOrDefault(json.getAsJsonObject().get("arrivalDate"), null);
            String engineTypeAndSerialNumber = parseStringOrDefault(json.getAsJsonObject().get("engineTypeAndSerialNumber"), null);
            String transmissionTypeAndSerialNumber = parseStringOrDefault(json.getAsJsonObject().get("transmissionTypeAndSerialNumber"), null);
            String bogieTypeAndSerialNumber = parseStringOrDefault(json.getAsJsonObject().get("bogieTypeAndSerialNumber"), null);
            String midLifeDate = parseStringOrDefault(json.getAsJsonObject().get("midLifeDate"), null);
            String repowerOrRehab = parseStringOrDefault(json.getAsJsonObject().get("repowerOrRehab"), null);
            String engineTypeRepowered = parseStringOrDefault(json.getAsJsonObject().get("engineTypeRepowered"), null);
            String transmissionTypeRepowered = parseStringOrDefault(json.getAsJsonObject().get("transmissionTypeRepowered"), null);
            int length = parseIntOrDefault(json.getAsJsonObject().get("length"), 0);
            int width = parseIntOrDefault(json.getAsJsonObject().get("width"), 0);
            int height = parseIntOrDefault(json.getAsJsonObject().get("height"), 0);
            double tareWeight = parseDoubleOrDefault(json.getAsJsonObject().get("tareWeight"), 0.0);
            String seats = parseStringOrDefault(json.getAsJsonObject().get("seats"), null);
            String bench = parseStringOrDefault(json.getAsJsonObject().get("bench"), null);
            String toilet = parseStringOrDefault(json.getAsJsonObject().get("toilet"), null);
            String remarks = parseStringOrDefault(json.getAsJsonObject().get("remarks"), null);

            return new RbeData(id, rbeNumber, rbeType, originalRbeNo, companyName, contractNo, price,
                    priceUnit, arrivalDate, engineTypeAndSerialNumber, transmissionTypeAndSerialNumber,
                    bogieTypeAndSerialNumber, midLifeDate, repowerOrRehab, engineTypeRepowered,
                    transmissionTypeRepowered, length, width, height, tareWeight, seats, bench, toilet, remarks);
        } catch (Exception e) {
            // Log the error
            e.printStackTrace();
            throw new JsonParseException("Failed to parse RbeData", e);
        }
    }

    private int parseIntOrDefault(JsonElement jsonElement, int defaultValue) {
        // getAsString is called even for the empty check, so a nested object here throws outside
        // the try and reaches deserialize's catch; an empty string goes straight to the default
        // without parsing.
        if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.getAsString().isEmpty()) {
            return defaultValue;
        }
        try {
            // Integer.parseInt rejects decimals, surrounding spaces and values beyond int range,
            // so "2.5", " 12" and "3000000000" all return the default.
            return Integer.parseInt(jsonElement.getAsString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private double parseDoubleOrDefault(JsonElement jsonElement, double defaultValue) {
        if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.getAsString().isEmpty()) {
            return defaultValue;
        }
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3", so
            // " 12.5 " gives 12.5 and "1e3" gives 1000.0; only text it rejects falls back.
            return Double.parseDouble(jsonElement.getAsString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private String parseStringOrDefault(JsonElement jsonElement, String defaultValue) {
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return defaultValue;  // Return the provided default value if the JSON element is null or JSON null
        }
        // Numbers and booleans come back as their text, so 42 becomes "42"; every call site passes
        // null as the default.
        return jsonElement.getAsString();
    }
}

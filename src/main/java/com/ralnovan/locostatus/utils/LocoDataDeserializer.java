/*
 * Turns one JSON object into a LocoData for Gson, reading twenty keys named like the LocoData
 * fields and handing them to its constructor in declaration order. A key that is absent or JSON
 * null yields null. Strings are taken with getAsString and id with getAsInt, while the other four
 * numbers go through parseInteger, which turns a non-numeric value into null instead of an error.
 * Any other failure, such as the element not being an object, is printed to standard error and
 * rethrown as JsonParseException, so no partially filled LocoData is returned.
 */
package com.ralnovan.locostatus.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ralnovan.locostatus.datamodel.LocoData;

import java.lang.reflect.Type;

public class LocoDataDeserializer implements JsonDeserializer<LocoData> {
    @Override
    public LocoData deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Check each field for null before accessing it
            JsonElement idElement = jsonElement.getAsJsonObject().get("id");
            // id is read with getAsInt directly, not through parseInteger, so "id":"abc" throws
            // NumberFormatException and the whole record fails, while "id":"7" still parses to 7.
            Integer id = (idElement != null && !idElement.isJsonNull()) ? idElement.getAsInt() : null;

            JsonElement locoLetterElement = jsonElement.getAsJsonObject().get("locoLetter");
            // getAsString also accepts numbers and booleans, so "locoLetter": 5 gives "5"; a
            // nested object here throws and ends in the catch below.
            String locoLetter = (locoLetterElement != null && !locoLetterElement.isJsonNull()) ? locoLetterElement.getAsString() : null;

            JsonElement locoNumberElement = jsonElement.getAsJsonObject().get("locoNumber");
            String locoNumber = (locoNumberElement != null && !locoNumberElement.isJsonNull()) ? locoNumberElement.getAsString() : null;

            JsonElement companyElement = jsonElement.getAsJsonObject().get("company");
            String company = (companyElement != null && !companyElement.isJsonNull()) ? companyElement.getAsString() : null;

            JsonElement countryElement = jsonElement.getAsJsonObject().get("country");
            String country = (countryElement != null && !countryElement.isJsonNull()) ? countryElement.getAsString() : null;

            JsonElement putIntoServiceDateElement = jsonElement.getAsJsonObject().get("putIntoServiceDate");
            String putIntoServiceDate = (putIntoServiceDateElement != null && !putIntoServiceDateElement.isJsonNull()) ? putIntoServiceDateElement.getAsString() : null;

            JsonElement purchasedContractNoElement = jsonElement.getAsJsonObject().get("purchasedContractNo");
            String purchasedContractNo = (purchasedContractNoElement != null && !purchasedContractNoElement.isJsonNull()) ? purchasedContractNoElement.getAsString() : null;

            JsonElement purchasedDateElement = jsonElement.getAsJsonObject().get("purchasedDate");
            String purchasedDate = (purchasedDateElement != null && !purchasedDateElement.isJsonNull()) ? purchasedDateElement.getAsString() : null;

            JsonElement engineTypeOriginalElement = jsonElement.getAsJsonObject().get("engineTypeOriginal");
            String engineTypeOriginal = (engineTypeOriginalElement != null && !engineTypeOriginalElement.isJsonNull()) ? engineTypeOriginalElement.getAsString() : null;

            JsonElement transmissionTypeOriginalElement = jsonElement.getAsJsonObject().get("transmissionTypeOriginal");
            String transmissionTypeOriginal = (transmissionTypeOriginalElement != null && !transmissionTypeOriginalElement.isJsonNull()) ? transmissionTypeOriginalElement.getAsString() : null;

            JsonElement couplerTypeElement = jsonElement.getAsJsonObject().get("couplerType");
            String couplerType = (couplerTypeElement != null && !couplerTypeElement.isJsonNull()) ? couplerTypeElement.getAsString() : null;

            JsonElement midLifeDateElement = jsonElement.getAsJsonObject().get("midLifeDate");
            String midLifeDate = (midLifeDateElement != null && !midLifeDateElement.isJsonNull()) ? midLifeDateElement.getAsString() : null;

            JsonElement repowerOrRehabElement = jsonElement.getAsJsonObject().get("repowerOrRehab");
            String repowerOrRehab = (repowerOrRehabElement != null && !repowerOrRehabElement.isJsonNull()) ? repowerOrRehabElement.getAsString() : null;

            JsonElement engineTypeRepoweredElement = jsonElement.getAsJsonObject().get("engineTypeRepowered");
            String engineTypeRepowered = (engineTypeRepoweredElement != null && !engineTypeRepoweredElement.isJsonNull()) ? engineTypeRepoweredElement.getAsString() : null;

            JsonElement transmissionTypeRepoweredElement = jsonElement.getAsJsonObject().get("transmissionTypeRepowered");
            String transmissionTypeRepowered = (transmissionTypeRepoweredElement != null && !transmissionTypeRepoweredElement.isJsonNull()) ? transmissionTypeRepoweredElement.getAsString() : null;

            JsonElement priceUnitElement = jsonElement.getAsJsonObject().get("priceUnit");
            String priceUnit = (priceUnitElement != null && !priceUnitElement.isJsonNull()) ? priceUnitElement.getAsString() : null;

            JsonElement priceInThousandElement = jsonElement.getAsJsonObject().get("priceInThousand");
            // parseInteger swallows NumberFormatException, so "priceInThousand":"" or "n/a"
            // becomes null and the record is still built; the same applies to purchasedYear,
            // tareWeight and life.
            Integer priceInThousand = (priceInThousandElement != null && !priceInThousandElement.isJsonNull()) ? parseInteger(priceInThousandElement) : null;

            JsonElement purchasedYearElement = jsonElement.getAsJsonObject().get("purchasedYear");
            Integer purchasedYear = (purchasedYearElement != null && !purchasedYearElement.isJsonNull()) ? parseInteger(purchasedYearElement) : null;

            JsonElement tareWeightElement = jsonElement.getAsJsonObject().get("tareWeight");
            Integer tareWeight = (tareWeightElement != null && !tareWeightElement.isJsonNull()) ? parseInteger(tareWeightElement) : null;

            JsonElement lifeElement = jsonElement.getAsJsonObject().get("life");
            Integer life = (lifeElement != null && !lifeElement.isJsonNull()) ? parseInteger(lifeElement) : null;

            // Arguments must stay in LocoData's constructor order; with so many adjacent Strings,
            // a misordered call still compiles and silently stores values in the wrong fields.
            return new LocoData(id, locoLetter, locoNumber, company, country,
                    putIntoServiceDate, purchasedContractNo, purchasedDate,
                    engineTypeOriginal, transmissionTypeOriginal, couplerType,
                    midLifeDate, repowerOrRehab, engineTypeRepowered,
                    transmissionTypeRepowered, priceUnit, priceInThousand,
                    purchasedYear, tareWeight, life);
        } catch (Exception e) {
            // Handle parsing errors
            e.printStackTrace();
            // Any exception, including NumberFormatException from id or IllegalStateException from
            // getAsJsonObject on a non-object, is converted to Gson's JsonParseException with the
            // original kept as its cause.
            throw new JsonParseException("Failed to parse LocoData", e);
        }
    }

    /**
     * Returns null for a missing or JSON-null element and for a NumberFormatException: "1985"
     * gives 1985 and "" gives null. Other exceptions from getAsInt, such as on a nested object,
     * are not caught here and reach deserialize's catch.
     */
    private Integer parseInteger(JsonElement jsonElement) {
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return null;
        }
        try {
            return jsonElement.getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

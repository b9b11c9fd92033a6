/*
 * Holds one locomotive record as a mutable bean: twenty private fields, one all-arguments
 * constructor, and a plain getter and setter for each field, with no validation or conversion.
 * LocoDataDeserializer builds it by reading each field from the JSON key of the same name and
 * passing null for any key that is absent or JSON null. Dates, contract numbers and type
 * descriptions stay as the raw input strings, and the numeric fields are boxed Integer, so a
 * missing value stays null rather than becoming 0.
 */
package com.ralnovan.locostatus.datamodel;

public class LocoData {
    /**
     * Boxed so it can be null: the deserializer leaves it null when the JSON has no id or an
     * explicit null.
     */
    private Integer id;

    private String locoLetter;

    private String locoNumber;

    private String company;

    private String country;

    /**
     * Kept as the input string; no date parsing or format check happens here, and the same holds
     * for purchasedDate and midLifeDate.
     */
    private String putIntoServiceDate;

    private String purchasedContractNo;

    private String purchasedDate;

    private String engineTypeOriginal;

    private String transmissionTypeOriginal;

    private String couplerType;

    private String midLifeDate;

    private String repowerOrRehab;

    private String engineTypeRepowered;

    private String transmissionTypeRepowered;

    /**
     * Stored independently of priceInThousand; the class never checks that both are set, so either
     * can be null while the other has a value.
     */
    private String priceUnit;

    /**
     * First of four Integer fields the deserializer fills through parseInteger, so a non-numeric
     * JSON string such as "n/a" arrives here as null instead of failing the whole record.
     */
    private Integer priceInThousand;

    private Integer purchasedYear;

    private Integer tareWeight;

    private Integer life;

    /**
     * Arguments are assigned purely by position, in field declaration order, and stored as given,
     * nulls included. With fifteen adjacent String parameters, a swapped pair still compiles, so a
     * new field must go into this signature and into the deserializer's call in matching order.
     */
    public LocoData(Integer id, String locoLetter, String locoNumber, String company, String country,
                    String putIntoServiceDate, String purchasedContractNo, String purchasedDate,
                    String engineTypeOriginal, String transmissionTypeOriginal, String couplerType,
                    String midLifeDate, String repowerOrRehab, String engineTypeRepowered,
                    String transmissionTypeRepowered, String priceUnit, Integer priceInThousand,
                    Integer purchasedYear, Integer tareWeight, Integer life) {
        this.id = id;
        this.locoLetter = locoLetter;
        this.locoNumber = locoNumber;
        this.company = company;
        this.country = country;
        this.putIntoServiceDate = putIntoServiceDate;
        this.purchasedContractNo = purchasedContractNo;
        this.purchasedDate = purchasedDate;
        this.engineTypeOriginal = engineTypeOriginal;
        this.transmissionTypeOriginal = transmissionTypeOriginal;
        this.couplerType = couplerType;
        this.midLifeDate = midLifeDate;
        this.repowerOrRehab = repowerOrRehab;
        this.engineTypeRepowered = engineTypeRepowered;
        this.transmissionTypeRepowered = transmissionTypeRepowered;
        this.priceUnit = priceUnit;
        this.priceInThousand = priceInThousand;
        this.purchasedYear = purchasedYear;
        this.tareWeight = tareWeight;
        this.life = life;
    }

    /**
     * Returns null when the source had no usable id; unboxing the result into an int would then
     * throw NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocoLetter() {
        return locoLetter;
    }

    public void setLocoLetter(String locoLetter) {
        this.locoLetter = locoLetter;
    }

    public String getLocoNumber() {
        return locoNumber;
    }

    public void setLocoNumber(String locoNumber) {
        this.locoNumber = locoNumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPutIntoServiceDate() {
        return putIntoServiceDate;
    }

    public void setPutIntoServiceDate(String putIntoServiceDate) {
        this.putIntoServiceDate = putIntoServiceDate;
    }

    public String getPurchasedContractNo() {
        return purchasedContractNo;
    }

    public void setPurchasedContractNo(String purchasedContractNo) {
        this.purchasedContractNo = purchasedContractNo;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public String getEngineTypeOriginal() {
        return engineTypeOriginal;
    }

    public void setEngineTypeOriginal(String engineTypeOriginal) {
        this.engineTypeOriginal = engineTypeOriginal;
    }

    public String getTransmissionTypeOriginal() {
        return transmissionTypeOriginal;
    }

    public void setTransmissionTypeOriginal(String transmissionTypeOriginal) {
        this.transmissionTypeOriginal = transmissionTypeOriginal;
    }

    public String getCouplerType() {
        return couplerType;
    }

    public void setCouplerType(String couplerType) {
        this.couplerType = couplerType;
    }

    public String getMidLifeDate() {
        return midLifeDate;
    }

    public void setMidLifeDate(String midLifeDate) {
        this.midLifeDate = midLifeDate;
    }

    public String getRepowerOrRehab() {
        return repowerOrRehab;
    }

    public void setRepowerOrRehab(String repowerOrRehab) {
        this.repowerOrRehab = repowerOrRehab;
    }

    public String getEngineTypeRepowered() {
        return engineTypeRepowered;
    }

    public void setEngineTypeRepowered(String engineTypeRepowered) {
        this.engineTypeRepowered = engineTypeRepowered;
    }

    public String getTransmissionTypeRepowered() {
        return transmissionTypeRepowered;
    }

    public void setTransmissionTypeRepowered(String transmissionTypeRepowered) {
        this.transmissionTypeRepowered = transmissionTypeRepowered;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Like the other Integer getters below, this may return null, which the deserializer uses both
     * for a missing key and for an unparseable value.
     */
    public Integer getPriceInThousand() {
        return priceInThousand;
    }

    public void setPriceInThousand(Integer priceInThousand) {
        this.priceInThousand = priceInThousand;
    }

    public Integer getPurchasedYear() {
        return purchasedYear;
    }

    public void setPurchasedYear(Integer purchasedYear) {
        this.purchasedYear = purchasedYear;
    }

    public Integer getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(Integer tareWeight) {
        this.tareWeight = tareWeight;
    }

    public Integer getLife() {
        return life;
    }

    public void setLife(Integer life) {
        this.life = life;
    }
}

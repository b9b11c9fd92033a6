/*
 * Holds one Rbe record as a mutable bean: twenty-four private fields, one all-arguments
 * constructor, and a plain getter and setter for each field. RbeDataDeserializer fills it from a
 * JSON object, passing null for absent text fields and 0 or 0.0 for absent or unparseable numbers.
 * Unlike LocoData, the id and the measurements are primitives, so they are never null and a zero
 * cannot be told apart from a missing value. Price is also kept as text here rather than as a
 * number.
 */
package com.ralnovan.locostatus.datamodel;

public class RbeData {
    /**
     * Primitive int, so a record whose JSON lacks an id, or has one that isn't a whole number,
     * arrives with id 0, the same as a record whose id really is 0.
     */
    private int id;

    private String rbeNumber;

    private String rbeType;

    private String originalRbeNo;

    private String companyName;

    private String contractNo;

    /**
     * Stored as text, not a number: the deserializer copies whatever the JSON holds, so a numeric
     * 1250 becomes "1250" and an empty string stays empty; any arithmetic needs its own parse.
     */
    private String price;

    private String priceUnit;

    private String arrivalDate;

    private String engineTypeAndSerialNumber;

    private String transmissionTypeAndSerialNumber;

    private String bogieTypeAndSerialNumber;

    private String midLifeDate;

    private String repowerOrRehab;

    private String engineTypeRepowered;

    private String transmissionTypeRepowered;

    /**
     * The three dimensions are ints filled by Integer.parseInt, so a fractional input like "2.5"
     * is replaced by 0 rather than rounded; no unit is recorded here.
     */
    private int length;

    private int width;

    private int height;

    /**
     * A double, unlike the int dimensions, so decimal weights such as "12.5" survive; missing or
     * unparseable input gives 0.0.
     */
    private double tareWeight;

    /**
     * Text like the other fields through remarks, so whatever the JSON held, number or string, is
     * stored in its string form.
     */
    private String seats;

    private String bench;

    private String toilet;

    private String remarks;

    /**
     * Positional constructor whose parameter order mirrors the field order. Many neighbouring
     * parameters share a type (String or int), so a swapped pair compiles silently, and the
     * deserializer's call must change in step with any edit here.
     */
    public RbeData(int id, String rbeNumber, String rbeType, String originalRbeNo, String companyName,
                   String contractNo, String price, String priceUnit, String arrivalDate,
                   String engineTypeAndSerialNumber, String transmissionTypeAndSerialNumber,
                   String bogieTypeAndSerialNumber, String midLifeDate, String repowerOrRehab,
                   String engineTypeRepowered, String transmissionTypeRepowered, int length,
                   int width, int height, double tareWeight, String seats, String bench,
                   String toilet, String remarks) {
        this.id = id;
        this.rbeNumber = rbeNumber;
        this.rbeType = rbeType;
        this.originalRbeNo = originalRbeNo;
        this.companyName = companyName;
        this.contractNo = contractNo;
        this.price = price;
        this.priceUnit = priceUnit;
        this.arrivalDate = arrivalDate;
        this.engineTypeAndSerialNumber = engineTypeAndSerialNumber;
        this.transmissionTypeAndSerialNumber = transmissionTypeAndSerialNumber;
        this.bogieTypeAndSerialNumber = bogieTypeAndSerialNumber;
        this.midLifeDate = midLifeDate;
        this.repowerOrRehab = repowerOrRehab;
        this.engineTypeRepowered = engineTypeRepowered;
        this.transmissionTypeRepowered = transmissionTypeRepowered;
        this.length = length;
        this.width = width;
        this.height = height;
        this.tareWeight = tareWeight;
        this.seats = seats;
        this.bench = bench;
        this.toilet = toilet;
        this.remarks = remarks;
    }

    /**
     * Never null; 0 is the deserializer's fallback for a missing or invalid id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRbeNumber() {
        return rbeNumber;
    }

    public void setRbeNumber(String rbeNumber) {
        this.rbeNumber = rbeNumber;
    }

    public String getRbeType() {
        return rbeType;
    }

    public void setRbeType(String rbeType) {
        this.rbeType = rbeType;
    }

    public String getOriginalRbeNo() {
        return originalRbeNo;
    }

    public void setOriginalRbeNo(String originalRbeNo) {
        this.originalRbeNo = originalRbeNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getEngineTypeAndSerialNumber() {
        return engineTypeAndSerialNumber;
    }

    public void setEngineTypeAndSerialNumber(String engineTypeAndSerialNumber) {
        this.engineTypeAndSerialNumber = engineTypeAndSerialNumber;
    }

    public String getTransmissionTypeAndSerialNumber() {
        return transmissionTypeAndSerialNumber;
    }

    public void setTransmissionTypeAndSerialNumber(String transmissionTypeAndSerialNumber) {
        this.transmissionTypeAndSerialNumber = transmissionTypeAndSerialNumber;
    }

    public String getBogieTypeAndSerialNumber() {
        return bogieTypeAndSerialNumber;
    }

    public void setBogieTypeAndSerialNumber(String bogieTypeAndSerialNumber) {
        this.bogieTypeAndSerialNumber = bogieTypeAndSerialNumber;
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

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns 0.0 both for a real zero and for a record whose weight was absent, empty or not a
     * number.
     */
    public double getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getBench() {
        return bench;
    }

    public void setBench(String bench) {
        this.bench = bench;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}

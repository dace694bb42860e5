/*
 * Mutable Jackson DTO for an order summary: id, status, placement time, reference id, net revenue
 * and profit, currency info and customer address. Each value is bound to a PascalCase JSON key on
 * its field, and unknown keys are skipped. OrderDetails extends this class, so every key here is
 * also read into a detail object.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PendingOrder {

    /**
     * The id is a primitive long, unlike the boxed fields, so a missing Id key leaves 0 rather
     * than null. A stored 0 therefore cannot be told apart from an absent id.
     */
    @JsonProperty("Id")
    long  id;
    /**
     * Conversion is done by the custom serializers declared on OrderStatus. The field is null when
     * the Status key is absent, so check it before switching on it.
     */
    @JsonProperty("Status")
    OrderStatus status;
    @JsonProperty("PlacedOn")
    DateTime placedOn;
    @JsonProperty("ReferenceId")
    String referenceId;
    /**
     * Float amounts carry binary rounding, and they are null when the key is missing, so unboxing
     * one without a check throws NullPointerException.
     */
    @JsonProperty("NetRevenue")
    Float netRevenue;
    @JsonProperty("NetProfit")
    Float netProfit;
    @JsonProperty("CurrencyInfo")
    CurrencyInfo currencyInfo;
    @JsonProperty("CustomerAddress")
    Address customerAddress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public DateTime getPlacedOn() {
        return placedOn;
    }

    public void setPlacedOn(DateTime placedOn) {
        this.placedOn = placedOn;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public Float getNetRevenue() {
        return netRevenue;
    }

    public void setNetRevenue(Float netRevenue) {
        this.netRevenue = netRevenue;
    }

    public Float getNetProfit() {
        return netProfit;
    }

    public void setNetProfit(Float netProfit) {
        this.netProfit = netProfit;
    }

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(CurrencyInfo currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public Address getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(Address customerAddress) {
        this.customerAddress = customerAddress;
    }

    /**
     * Lists only the eight fields declared here. OrderDetails overrides this method without
     * calling it, so a detail object's string omits id, status and the other fields of this class.
     */
    @Override
    public String toString() {
        return "PendingOrder{" +
                "id=" + id +
                ", status=" + status +
                ", placedOn=" + placedOn +
                ", referenceId='" + referenceId + '\'' +
                ", netRevenue=" + netRevenue +
                ", netProfit=" + netProfit +
                ", currencyInfo=" + currencyInfo +
                ", customerAddress=" + customerAddress +
                '}';
    }
}

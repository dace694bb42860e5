/*
 * Enumerates an order's status as a fixed integer code in steps of ten, from Invalid at 0 to
 * WaitingToBeShipped at 60. JSON conversion is delegated to the OrderStatusSerializer and
 * OrderStatusDeserializer classes named in the annotations. Within this type, toValue and create
 * map between code and constant in both directions.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.OrderStatusDeserializer;
import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.OrderStatusSerializer;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = OrderStatusDeserializer.class)
@JsonSerialize(using = OrderStatusSerializer.class)
public enum OrderStatus {
    @JsonProperty("0")
    Invalid(0),
    @JsonProperty("10")
    WaitingForAcceptance(10),
    @JsonProperty("20")
    WaitingForApproval(20),
    @JsonProperty("30")
    Pending(30),
    @JsonProperty("40")
    Processing(40),
    @JsonProperty("50")
    ProcessingItemsForDownload(50),
    @JsonProperty("60")
    WaitingToBeShipped(60);

    private int value;

    OrderStatus(int value) {
        this.value = value;
    }

    @JsonValue
    public int toValue() {
        return this.value;
    }

    /**
     * Scans every constant in declaration order and returns the first whose code matches. An
     * unknown code returns null instead of throwing: create(30) gives Pending, but create(35)
     * gives null.
     */
    public static OrderStatus create(int status) {
        for(OrderStatus c: OrderStatus.values()) {
            if(c.value == status) return c;
        }

        return null;
    }

}

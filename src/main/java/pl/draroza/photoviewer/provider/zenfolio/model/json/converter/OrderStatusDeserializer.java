/*
 * Reads an OrderStatus from JSON, accepting an int token or a string holding an int, and passes
 * the number to OrderStatus.create; OrderStatusSerializer writes the reverse.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.OrderStatus;

/**
 * Reads an OrderStatus from its int value (e.g. 30 -> Pending); a numeric string is accepted too.
 * Unknown values give null.
 */
public class OrderStatusDeserializer extends StdDeserializer<OrderStatus> {

    public OrderStatusDeserializer() {
        super(OrderStatus.class);
    }

    @Override
    public OrderStatus deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (p.hasToken(JsonToken.VALUE_NUMBER_INT)) {
            return OrderStatus.create(p.getIntValue());
        }
        if (p.hasToken(JsonToken.VALUE_STRING)) {
            // Surrounding spaces are dropped first, so " 30 " parses like "30".
            String text = p.getText().trim();
            try {
                // Integer.parseInt rejects decimals and signs-only text, so "30.0" goes to the
                // catch below.
                return OrderStatus.create(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                // Non-int text goes to the context's weird-string handling, which throws unless a
                // problem handler supplies a value.
                return (OrderStatus) ctxt.handleWeirdStringValue(OrderStatus.class, text, "not an OrderStatus int value");
            }
        }
        // Any other token, such as a float, boolean or object, goes to the unexpected-token
        // handling.
        return (OrderStatus) ctxt.handleUnexpectedToken(OrderStatus.class, p);
    }
}

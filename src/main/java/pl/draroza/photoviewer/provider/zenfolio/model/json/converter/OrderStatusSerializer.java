/*
 * Writes an OrderStatus as the JSON number from its toValue(), the form OrderStatusDeserializer
 * reads back.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.OrderStatus;

/**
 * Writes an OrderStatus as its int value (e.g. Pending -> 30).
 */
public class OrderStatusSerializer extends StdSerializer<OrderStatus> {

    public OrderStatusSerializer() {
        super(OrderStatus.class);
    }

    @Override
    public void serialize(OrderStatus value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // The number written is whatever toValue() returns; the deserializer turns it back through
        // OrderStatus.create.
        gen.writeNumber(value.toValue());
    }
}

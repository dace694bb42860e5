/*
 * Turns an EnumSet<AccessMask> into the single comma-separated string used for Zenfolio flags, the
 * form AccessMaskDeserializer reads back.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.EnumSet;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessMask;

/**
 * Writes an AccessMask set as a Zenfolio flags string, e.g. "HideDateCreated, NoCollections";
 * an empty set is written as "None".
 */
public class AccessMaskSerializer extends StdSerializer<EnumSet<AccessMask>> {

    @SuppressWarnings("unchecked")
    public AccessMaskSerializer() {
        // EnumSet<AccessMask>.class cannot be written, so the raw EnumSet class is cast through
        // Class<?>; the warning is suppressed only for this cast.
        super((Class<EnumSet<AccessMask>>) (Class<?>) EnumSet.class);
    }

    @Override
    public void serialize(EnumSet<AccessMask> value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        if (value.isEmpty()) {
            gen.writeString(AccessMask.None.name());
            return;
        }
        StringBuilder builder = new StringBuilder();
        // EnumSet iterates in enum declaration order, so the output order is fixed by AccessMask,
        // not by insertion order.
        for (AccessMask flag : value) {
            // The separator goes before every name except the first, e.g. a set of A and B gives
            // "A, B".
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(flag.name());
        }
        gen.writeString(builder.toString());
    }
}

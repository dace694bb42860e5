package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.EnumSet;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessMask;

/**
 * Reads a Zenfolio AccessMask flags string, e.g. "HideDateCreated, NoCollections".
 * The JSON array form ["HideDateCreated","NoCollections"], which Jackson writes for a field
 * that has only this deserializer, is accepted as well. Names not known to {@link AccessMask} are skipped.
 */
public class AccessMaskDeserializer extends StdDeserializer<EnumSet<AccessMask>> {

    public AccessMaskDeserializer() {
        super(EnumSet.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumSet<AccessMask> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        EnumSet<AccessMask> result = EnumSet.noneOf(AccessMask.class);
        if (p.hasToken(JsonToken.VALUE_STRING)) {
            for (String name : p.getText().split(",")) {
                addFlag(result, name);
            }
        } else if (p.isExpectedStartArrayToken()) {
            while (p.nextToken() != JsonToken.END_ARRAY) {
                if (!p.hasToken(JsonToken.VALUE_STRING)) {
                    return (EnumSet<AccessMask>) ctxt.handleUnexpectedToken(EnumSet.class, p);
                }
                addFlag(result, p.getText());
            }
        } else {
            return (EnumSet<AccessMask>) ctxt.handleUnexpectedToken(EnumSet.class, p);
        }
        return result;
    }

    private static void addFlag(EnumSet<AccessMask> result, String name) {
        name = name.trim();
        for (AccessMask flag : AccessMask.values()) {
            if (flag.name().equals(name)) {
                result.add(flag);
                return;
            }
        }
    }
}

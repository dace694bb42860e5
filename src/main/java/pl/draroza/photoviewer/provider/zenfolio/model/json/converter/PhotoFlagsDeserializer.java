package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.EnumSet;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoFlags;

/**
 * Reads a Zenfolio PhotoFlags flags string, e.g. "HasTitle, HasExif".
 * The JSON array form ["HasTitle","HasExif"], which Jackson writes for a field that has only
 * this deserializer, is accepted as well. Names not known to {@link PhotoFlags} are skipped.
 */
public class PhotoFlagsDeserializer extends StdDeserializer<EnumSet<PhotoFlags>> {

    public PhotoFlagsDeserializer() {
        super(EnumSet.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumSet<PhotoFlags> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        EnumSet<PhotoFlags> result = EnumSet.noneOf(PhotoFlags.class);
        if (p.hasToken(JsonToken.VALUE_STRING)) {
            for (String name : p.getText().split(",")) {
                addFlag(result, name);
            }
        } else if (p.isExpectedStartArrayToken()) {
            while (p.nextToken() != JsonToken.END_ARRAY) {
                if (!p.hasToken(JsonToken.VALUE_STRING)) {
                    return (EnumSet<PhotoFlags>) ctxt.handleUnexpectedToken(EnumSet.class, p);
                }
                addFlag(result, p.getText());
            }
        } else {
            return (EnumSet<PhotoFlags>) ctxt.handleUnexpectedToken(EnumSet.class, p);
        }
        return result;
    }

    private static void addFlag(EnumSet<PhotoFlags> result, String name) {
        name = name.trim();
        for (PhotoFlags flag : PhotoFlags.values()) {
            if (flag.name().equals(name)) {
                result.add(flag);
                return;
            }
        }
    }
}

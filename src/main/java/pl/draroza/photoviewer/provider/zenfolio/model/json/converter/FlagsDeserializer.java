/*
 * Shared base that reads a Zenfolio flag string into an EnumSet; subclasses only pass their enum
 * class to the constructor.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.EnumSet;

/**
 * Reads a Zenfolio flags string, e.g. "HasTitle, HasExif"; names the enum does not know are skipped.
 */
abstract class FlagsDeserializer<E extends Enum<E>> extends StdDeserializer<EnumSet<E>> {

    /**
     * Kept because generics are erased at runtime: it supplies both the enum constants and the
     * empty starting set.
     */
    private final Class<E> flagType;

    FlagsDeserializer(Class<E> flagType) {
        super(EnumSet.class);
        this.flagType = flagType;
    }

    @Override
    public EnumSet<E> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        EnumSet<E> result = EnumSet.noneOf(flagType);
        // Each comma-separated piece is trimmed and compared case-sensitively with every constant,
        // so "HasTitle, hasExif" yields only HasTitle; an empty string gives an empty set.
        for (String name : p.getText().split(",")) {
            for (E flag : flagType.getEnumConstants()) {
                if (flag.name().equals(name.trim())) {
                    result.add(flag);
                }
            }
        }
        return result;
    }
}

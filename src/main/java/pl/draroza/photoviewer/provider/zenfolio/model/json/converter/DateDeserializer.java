/*
 * Parses Zenfolio date text back into a Date using the same pattern and UTC setting as
 * DateSerializer, so values written by one read back unchanged by the other at whole-second
 * precision.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * Reads the "Value" of a Zenfolio DateTime: "yyyy-MM-dd HH:mm:ss", interpreted as UTC.
 */
public class DateDeserializer extends StdDeserializer<Date> {

    public DateDeserializer() {
        super(Date.class);
    }

    @Override
    public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (!p.hasToken(JsonToken.VALUE_STRING)) {
            // Numbers, objects and other non-string tokens go to the context's unexpected-token
            // handling, which throws unless a problem handler supplies a value.
            return (Date) ctxt.handleUnexpectedToken(Date.class, p);
        }
        String text = p.getText().trim();
        // Blank or whitespace-only text gives null instead of a parse error.
        if (text.isEmpty()) {
            return null;
        }
        try {
            // The format is non-lenient, so month 13 is rejected instead of rolling into the next
            // year.
            return DateSerializer.createDateFormat().parse(text);
        } catch (ParseException e) {
            return (Date) ctxt.handleWeirdStringValue(Date.class, text,
                    "expected format \"%s\" (UTC)", DateSerializer.DATE_FORMAT);
        }
    }
}

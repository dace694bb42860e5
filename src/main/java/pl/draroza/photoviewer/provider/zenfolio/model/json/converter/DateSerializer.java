package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes the "Value" of a Zenfolio DateTime: "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class DateSerializer extends StdSerializer<Date> {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public DateSerializer() {
        super(Date.class);
    }

    /**
     * SimpleDateFormat is not thread-safe, so every call gets its own instance.
     */
    static SimpleDateFormat createDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeString(createDateFormat().format(value));
    }
}

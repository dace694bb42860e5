/*
 * Wraps a java.util.Date that JSON carries under the Value key, converted both ways by
 * DateDeserializer and DateSerializer, and reports DateTime as its object type.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.DateDeserializer;
import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.DateSerializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DateTime extends ZenfolioObject
{
    private static final long serialVersionUID = -132768885606132912L;
    @JsonProperty("Value")
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    private Date value;

    /**
     * Keeps the given Date instance itself, and Date is mutable, so later changes to the caller's
     * Date show up here.
     */
    public DateTime( Date date)
    {
        this.value = date;
    }

    /**
     * Needed for Jackson, which sets value afterward; value is null until then.
     */
    public DateTime()
    {
    }

    public Date getValue()
    {
        return value;
    }

    public void setValue(Date value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "DateTime{" +
                "value=" + value +
                '}';
    }

    @Override
    public String getObjectType() {
        return "DateTime";
    }
}

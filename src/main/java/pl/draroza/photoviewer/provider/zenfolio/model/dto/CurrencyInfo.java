/*
 * Currency code and display symbol read from a Zenfolio JSON object; there are no getters, so the
 * values are visible only through toString, which prints an absent one as 'null'.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrencyInfo {
    @JsonProperty("Code")
    String code;
    @JsonProperty("Symbol")
    String symbol;

    @Override
    public String toString() {
        return "CurrencyInfo{" +
                "code='" + code + '\'' +
                ", symbol='" + symbol + '\'' +
                '}';
    }
}

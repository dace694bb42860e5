/*
 * Name, email, phone and custom text a visitor supplies, written as JSON with PascalCase keys. The
 * no-arg constructor serves Jackson, and the four-argument one fills every field for sending.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignInData {
    @JsonProperty("Name")
    String name;
    @JsonProperty("Email")
    String email;
    @JsonProperty("Phone")
    String phone;
    @JsonProperty("Custom")
    String custom;

    public SignInData() {
    }

    /**
     * Arguments are stored as given, nulls included.
     */
    public SignInData(String name, String email, String phone, String custom) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return "SignInData{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", custom='" + custom + '\'' +
                '}';
    }
}

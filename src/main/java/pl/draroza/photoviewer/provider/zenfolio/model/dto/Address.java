/*
 * Postal and contact details as a Zenfolio JSON-RPC result sends them, with PascalCase keys mapped
 * onto package-visible fields and unknown keys ignored. It is Serializable for Java serialization,
 * and only the country has a getter; the other fields are visible only through toString.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {

    /**
     * Fixed serialVersionUID keeps serialized instances readable across builds; changing the field
     * set incompatibly without changing it makes deserialization of old data fail or lose fields.
     */
    private static final long serialVersionUID = -6417309532541782447L;
    @JsonProperty("FirstName")
    String firstName;
    @JsonProperty("LastName")
    String lastName;
    @JsonProperty("CompanyName")
    String companyName;
    @JsonProperty("Street")
    String street;
    @JsonProperty("Street2")
    String street2;
    @JsonProperty("City")
    String city;
    @JsonProperty("Zip")
    String zip;
    @JsonProperty("State")
    String state;
    @JsonProperty("Country")
    String country;
    @JsonProperty("Phone")
    String phone;
    @JsonProperty("Phone2")
    String phone2;
    @JsonProperty("Fax")
    String fax;
    @JsonProperty("Url")
    String url;
    @JsonProperty("Email")
    String email;
    @JsonProperty("Other")
    String other;

    public String getCountry() {
        return country;
    }

    @Override
    public String toString() {
        // Fields are concatenated as they are, so an absent value prints as 'null' inside the
        // quotes, for example city='null'.
        return "Address{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", street='" + street + '\'' +
                ", street2='" + street2 + '\'' +
                ", city='" + city + '\'' +
                ", zip='" + zip + '\'' +
                ", state='" + state + '\'' +
                ", country='" + country + '\'' +
                ", phone='" + phone + '\'' +
                ", phone2='" + phone2 + '\'' +
                ", fax='" + fax + '\'' +
                ", url='" + url + '\'' +
                ", email='" + email + '\'' +
                ", other='" + other + '\'' +
                '}';
    }
}

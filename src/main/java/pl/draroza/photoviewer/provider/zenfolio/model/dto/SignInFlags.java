/*
 * Names the sign-in options: None, SendEmail, RegisterContact, optional and required variants for
 * email, name, phone and custom fields, and AllRequired.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SignInFlags {
    None,
    SendEmail,
    RegisterContact,
    EmailOptional,
    EmailRequired,
    NameOptional,
    NameRequired,
    PhoneOptional,
    PhoneRequired,
    CustomOptional,
    CustomRequired,
    AllRequired
}

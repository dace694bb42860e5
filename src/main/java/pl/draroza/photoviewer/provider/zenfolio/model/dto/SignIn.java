package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Visitor sign-in settings of a group element, also returned by SignInPhotoSet / SignInGroup.
 * "Flags" holds the comma-separated {@link SignInFlags} names as sent by Zenfolio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignIn implements Serializable {

    private static final long serialVersionUID = -4872001873296520914L;
    @JsonProperty("Flags")
    String flags;

    @Override
    public String toString() {
        return "SignIn{" +
                "flags='" + flags + '\'' +
                '}';
    }
}

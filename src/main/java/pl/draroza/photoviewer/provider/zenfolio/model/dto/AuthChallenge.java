package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Result of GetChallenge; both byte arrays travel as JSON arrays of unsigned ints (0..255).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthChallenge {
    @JsonProperty("PasswordSalt")
    byte[] passwordSalt;
    @JsonProperty("Challenge")
    byte[] challenge;

    public byte[] getPasswordSalt() {
        return passwordSalt;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    @Override
    public String toString() {
        // salt and challenge are authentication material, so only their lengths are shown
        return "AuthChallenge{" +
                "passwordSalt=" + (passwordSalt != null ? passwordSalt.length + " bytes" : null) +
                ", challenge=" + (challenge != null ? challenge.length + " bytes" : null) +
                '}';
    }
}

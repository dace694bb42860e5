/*
 * Wrapper for single-user responses; UsersProviderImpl unwraps getUser and wraps the result in a
 * UserImpl before caching it.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResult {

    @JsonProperty("user")
    User user;

    public UserResult() {
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "UserResult{" +
                "user=" + user +
                '}';
    }
}

/*
 * Request body for posting a comment; Jackson writes it as a JSON object with a single "body"
 * field holding the text.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCommentRequest {

    @JsonProperty("body")
    String body;

    public AddCommentRequest(final String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

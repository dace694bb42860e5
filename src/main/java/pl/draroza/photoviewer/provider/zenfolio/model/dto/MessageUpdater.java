/*
 * Carries the message fields a client may set (poster name, URL, email, body and privacy flag)
 * under the capitalized JSON keys Jackson reads and writes; it lacks the mailbox id, index,
 * posting time and login name that Message holds.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageUpdater {
    @JsonProperty("PosterName")
    String posterName;

    @JsonProperty("PosterUrl")
    String posterUrl;

    @JsonProperty("PosterEmail")
    String posterEmail;

    @JsonProperty("Body")
    String body;

    @JsonProperty("IsPrivate")
    boolean isPrivate;

    /**
     * Four String parameters come before the flag, so passing them in the wrong order still
     * compiles; for example, swapping posterUrl and posterEmail sends each value under the other's
     * key.
     */
    public MessageUpdater(String posterName, String posterUrl, String posterEmail, String body, boolean isPrivate) {
        this.posterName = posterName;
        this.posterUrl = posterUrl;
        this.posterEmail = posterEmail;
        this.body = body;
        this.isPrivate = isPrivate;
    }

    /**
     * Jackson needs this constructor to create an instance before it sets fields from JSON.
     */
    public MessageUpdater() {
    }

    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterEmail() {
        return posterEmail;
    }

    public void setPosterEmail(String posterEmail) {
        this.posterEmail = posterEmail;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The same getIsPrivate naming as in Message keeps this accessor tied to the IsPrivate key.
     */
    public boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    @Override
    public String toString() {
        return "MessageUpdater{" +
                "posterName='" + posterName + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", posterEmail='" + posterEmail + '\'' +
                ", body='" + body + '\'' +
                ", isPrivate='" + isPrivate + '\'' +
                '}';
    }
}

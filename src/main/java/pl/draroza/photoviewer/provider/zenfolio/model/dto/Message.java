/*
 * Holds one mailbox message as Jackson reads it from JSON: each package-private field is bound to
 * its capitalized key, unknown keys are ignored, and the getters and setters give plain access to
 * the same fields.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {
    @JsonProperty("Body")
    String body;

    /**
     * Primitive int, so an Index missing from the JSON leaves 0 rather than null.
     */
    @JsonProperty("Index")
    int index;

    /**
     * Also primitive, so a missing IsPrivate reads as false.
     */
    @JsonProperty("IsPrivate")
    boolean isPrivate;

    @JsonProperty("MailboxId")
    String mailboxId;

    @JsonProperty("PostedOn")
    DateTime postedOn;

    @JsonProperty("PosterEmail")
    String posterEmail;

    @JsonProperty("PosterLoginName")
    String posterLoginName;

    @JsonProperty("PosterName")
    String posterName;

    @JsonProperty("PosterUrl")
    String posterUrl;

    public String getMailboxId() {
        return mailboxId;
    }

    public void setMailboxId(String mailboxId) {
        this.mailboxId = mailboxId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DateTime getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(DateTime postedOn) {
        this.postedOn = postedOn;
    }

    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public String getPosterLoginName() {
        return posterLoginName;
    }

    public void setPosterLoginName(String posterLoginName) {
        this.posterLoginName = posterLoginName;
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
     * Named getIsPrivate so its implicit property name, isPrivate, matches the field, and Jackson
     * merges it with the field's IsPrivate key; a bean-style isPrivate() would imply a separate
     * property called private.
     */
    public boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    /**
     * Quotes every value, including the boolean, so output reads like isPrivate='true'; null
     * strings print as 'null'.
     */
    @Override
    public String toString() {
        return "Message{" +
                "mailboxId='" + mailboxId + '\'' +
                ", index=" + index +
                ", postedOn=" + postedOn +
                ", posterName='" + posterName + '\'' +
                ", posterLoginName='" + posterLoginName + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", posterEmail='" + posterEmail + '\'' +
                ", body='" + body + '\'' +
                ", isPrivate='" + isPrivate + '\'' +
                '}';
    }
}

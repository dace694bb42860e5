/*
 * Jackson-bound comment from the API; unknown JSON keys are ignored, and the no-argument
 * constructor plus annotated package-private fields let Jackson fill it directly.
 */
package pl.draroza.photoviewer.provider.the500px.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment {

    @JsonProperty("id")
    long id;

    /**
     * The primitive ids read 0 when the key is missing from the JSON.
     */
    @JsonProperty("user_id")
    long userId;

    @JsonProperty("to_whom_user_id")
    long toWhomUserId;

    @JsonProperty("body")
    String body;

    @JsonProperty("created_at")
    Date createdAt;

    /**
     * Boxed, so a comment without a parent keeps null instead of 0.
     */
    @JsonProperty("parent_id")
    Long parentId;

    /**
     * Author profile nested in the comment, in the same model that UserImpl wraps.
     */
    @JsonProperty("user")
    User user;

    public Comment() {
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getToWhomUserId() {
        return toWhomUserId;
    }

    public String getBody() {
        return body;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getParentId() {
        return parentId;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id=" + id +
                ", userId=" + userId +
                ", toWhomUserId=" + toWhomUserId +
                ", body='" + body + '\'' +
                ", createdAt=" + createdAt +
                ", parentId=" + parentId +
                ", user=" + user +
                '}';
    }
}

/*
 * Holds one user account record that Jackson reads from JSON. The annotated fields take the values
 * under their capitalised keys, unlisted keys are ignored, and absent keys leave fields null. The
 * getters return the stored values unchanged, including the Uris map. Callers reach this object
 * through UserResponse with getResponse().getUser().
 */
package pl.draroza.photoviewer.provider.smugmug.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    @JsonProperty("AccountStatus")
    String      AccountStatus;

    @JsonProperty("Domain")
    String      Domain;

    /**
     * DomainOnly is a String, not a Boolean, so whatever text the key carries is stored as it is.
     */
    @JsonProperty("DomainOnly")
    String      DomainOnly;

    @JsonProperty("FirstName")
    String      FirstName;

    /**
     * FriendsView and IsTrial are boxed Booleans, so unboxing one whose key was absent throws
     * NullPointerException. Compare them with Boolean.TRUE instead.
     */
    @JsonProperty("FriendsView")
    Boolean     FriendsView;

    @JsonProperty("ImageCount")
    Integer     ImageCount;

    @JsonProperty("IsTrial")
    Boolean     IsTrial;

    @JsonProperty("LastName")
    String      LastName;

    @JsonProperty("Name")
    String      Name;

    @JsonProperty("NickName")
    String      NickName;

    @JsonProperty("Plan")
    String      Plan;

    @JsonProperty("QuickShare")
    String      QuickShare;

    @JsonProperty("RefTag")
    String      RefTag;

    @JsonProperty("SortBy")
    String      SortBy;

    @JsonProperty("Uri")
    String      Uri;

    @JsonProperty("UriDescription")
    String      UriDescription;

    /**
     * The fully qualified type is the same model Uri class that getUris names, not the String
     * field Uri above.
     */
    @JsonProperty("Uris")
    Map<String, pl.draroza.photoviewer.provider.smugmug.model.Uri> Uris;

    @JsonProperty("ViewPassHint")
    String      ViewPassHint;

    @JsonProperty("ViewPassword")
    String      ViewPassword;

    @JsonProperty("WebUri")
    String      WebUri;


    public String getAccountStatus() {
        return AccountStatus;
    }

    public String getFirstName() {
        return FirstName;
    }

    public Boolean getFriendsView() {
        return FriendsView;
    }

    public Integer getImageCount() {
        return ImageCount;
    }

    /**
     * The getter is named getTrial but returns the IsTrial field.
     */
    public Boolean getTrial() {
        return IsTrial;
    }

    public String getLastName() {
        return LastName;
    }

    public String getNickName() {
        return NickName;
    }

    public String getSortBy() {
        return SortBy;
    }

    public String getViewPassHint() {
        return ViewPassHint;
    }

    public String getViewPassword() {
        return ViewPassword;
    }

    public String getDomain() {
        return Domain;
    }

    public String getDomainOnly() {
        return DomainOnly;
    }

    public String getRefTag() {
        return RefTag;
    }

    public String getName() {
        return Name;
    }

    public String getPlan() {
        return Plan;
    }

    public String getQuickShare() {
        return QuickShare;
    }

    public String getUri() {
        return Uri;
    }

    public String getWebUri() {
        return WebUri;
    }

    public String getUriDescription() {
        return UriDescription;
    }

    public Map<String, Uri> getUris() {
        return Uris;
    }
}

/*
 * Serves as the abstract base for entries in a group tree, holding the id, index, title, owner,
 * access settings and sign-in data shared by Group and PhotoSet. Jackson reads the $type property
 * of each JSON object to choose which subclass to build, so a list typed as GroupElement can hold
 * both kinds.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * An incoming $type other than Group or PhotoSet has no registered subtype, which Jackson by
 * default reports as an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "$type")
@JsonSubTypes( {@JsonSubTypes.Type(name = "Group", value = Group.class),
        @JsonSubTypes.Type(name = "PhotoSet", value = PhotoSet.class)})
public abstract class GroupElement extends ZenfolioObject implements Serializable {
    public static String NAME = "GroupElement";
    private static final long serialVersionUID = -1794895091822459316L;
    @JsonProperty("$type")
    private String objectType;
    // Package-private, so Group and other classes in this package use these fields directly.
    @JsonProperty("Id")
    long id;

    // An int, so a missing GroupIndex reads as 0.
    @JsonProperty("GroupIndex")
    int groupIndex;

    @JsonProperty("Title")
    String title;

    @JsonProperty("AccessDescriptor")
    AccessDescriptor accessDescriptor;

    @JsonProperty("Owner")
    String owner;

    @JsonProperty("SignIn")
    SignIn signIn;

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AccessDescriptor getAccessDescriptor() {
        return accessDescriptor;
    }

    public void setAccessDescriptor(AccessDescriptor accessDescriptor) {
        this.accessDescriptor = accessDescriptor;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public SignIn getSignIn() {
        return signIn;
    }

    public void setSignIn(SignIn signIn) {
        this.signIn = signIn;
    }

    // Subclasses that override this, as Group does, drop these base fields from their output.
    @Override
    public String toString() {
        return "GroupElement{" +
                "id=" + id +
                ", groupIndex=" + groupIndex +
                ", title='" + title + '\'' +
                ", accessDescriptor=" + accessDescriptor +
                ", owner='" + owner + '\'' +
                ", signIn=" + signIn +
                '}';
    }
}

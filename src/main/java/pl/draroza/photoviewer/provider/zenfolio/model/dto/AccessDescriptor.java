/*
 * Holds the access settings Jackson reads from a JSON object with capitalized keys such as
 * AccessMask and RealmId, skipping any key it does not map. The mask arrives through
 * AccessMaskDeserializer as a set of AccessMask flags, while AccessType and the other fields use
 * Jackson's default mapping. The fields are package-private so AccessUpdater, in the same package,
 * can copy them directly into an update request.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;

import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.AccessMaskDeserializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessDescriptor implements Serializable
{
    private static final long serialVersionUID = 4211780542519195810L;
    /**
     * Only a custom deserializer is attached; there is no serializer here, unlike in
     * AccessUpdater, so writing this object out uses Jackson's default form for the set.
     */
    @JsonProperty("AccessMask")
    @JsonDeserialize(using = AccessMaskDeserializer.class)
    EnumSet<AccessMask> accessMask;
    @JsonProperty("AccessType")
    AccessType accessType;
    @JsonProperty("ExpiresOn")
    DateTime expiresOn;
    /**
     * A primitive, so a missing IsDerived key leaves it false; AccessUpdater copies it into a
     * nullable Boolean.
     */
    @JsonProperty("IsDerived")
    boolean isDerived;
    @JsonProperty("PasswordHint")
    String passwordHint;
    @JsonProperty("RealmId")
    long realmId;
    @JsonProperty("SrcPasswordHint")
    String srcPasswordHint;
    /**
     * The getter and setter hand out this same list instance, so callers that modify it change
     * this descriptor.
     */
    @JsonProperty("Viewers")
    List<String> viewers;

    public long getRealmId()
    {
        return realmId;
    }

    public void setRealmId(long realmId)
    {
        this.realmId = realmId;
    }

    public AccessType getAccessType()
    {
        return accessType;
    }

    public void setAccessType(AccessType accessType)
    {
        this.accessType = accessType;
    }

    public EnumSet<AccessMask> getAccessMask()
    {
        return accessMask;
    }

    public void setAccessMask(EnumSet<AccessMask> accessMask)
    {
        this.accessMask = accessMask;
    }

    public List<String> getViewers()
    {
        return viewers;
    }

    public void setViewers(List<String> viewers)
    {
        this.viewers = viewers;
    }

    public boolean isDerived()
    {
        return isDerived;
    }

    public void setDerived(boolean derived)
    {
        isDerived = derived;
    }

    public String getPasswordHint()
    {
        return passwordHint;
    }

    public void setPasswordHint(String passwordHint)
    {
        this.passwordHint = passwordHint;
    }

    public String getSrcPasswordHint()
    {
        return srcPasswordHint;
    }

    public void setSrcPasswordHint(String srcPasswordHint)
    {
        this.srcPasswordHint = srcPasswordHint;
    }

    public DateTime getExpiresOn()
    {
        return expiresOn;
    }

    public void setExpiresOn(DateTime expiresOn)
    {
        this.expiresOn = expiresOn;
    }


    /**
     * Prints both password hints and the viewer list along with the other fields.
     */
    @Override
    public String toString()
    {
        return "AccessDescriptor{" +
                "realmId=" + realmId +
                ", accessType=" + accessType +
                ", accessMask=" + accessMask +
                ", viewers=" + viewers +
                ", isDerived=" + isDerived +
                ", passwordHint='" + passwordHint + '\'' +
                ", srcPasswordHint='" + srcPasswordHint + '\'' +
                ", expiresOn=" + expiresOn +
                '}';
    }
}

/*
 * Builds the access settings to send in an update, writing the mask through AccessMaskSerializer
 * and reading it back through AccessMaskDeserializer. It can start empty or from an
 * AccessDescriptor, after which setters adjust single fields such as the password.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.EnumSet;
import java.util.List;

import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.AccessMaskDeserializer;
import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.AccessMaskSerializer;

public class AccessUpdater
{

    @JsonProperty("AccessMask")
    @JsonDeserialize(using = AccessMaskDeserializer.class)
    @JsonSerialize(using = AccessMaskSerializer.class)
    private EnumSet<AccessMask> accessMask;

    @JsonProperty("AccessType")
    private AccessType accessType;

    @JsonProperty("Viewers")
    private List<String> viewers;

    @JsonProperty("Password")
    private String password;

    /**
     * Boxed, so it stays null when the object comes from the no-argument constructor and is never
     * set; the copy constructor always fills it from the descriptor's primitive.
     */
    @JsonProperty("IsDerived")
    private Boolean isDerived;

    public AccessUpdater()
    {
    }

    /**
     * Copies mask, type, viewers and the derived flag; the set and list are shared, not
     * duplicated, so later edits show in both objects. The password stays null because the
     * descriptor holds only hints, and a null argument throws NullPointerException.
     */
    public AccessUpdater(AccessDescriptor accessDescriptor)
    {
        accessMask = accessDescriptor.accessMask;
        accessType = accessDescriptor.accessType;
        viewers = accessDescriptor.viewers;
        isDerived = accessDescriptor.isDerived;
    }

    public void setAccessMask(EnumSet<AccessMask> accessMask)
    {
        this.accessMask = accessMask;
    }

    public EnumSet<AccessMask> getAccessMask()
    {
        return accessMask;
    }

    public void setAccessType(AccessType accessType)
    {
        this.accessType = accessType;
    }

    public AccessType getAccessType()
    {
        return accessType;
    }

    public void setViewers(List<String> viewers)
    {
        this.viewers = viewers;
    }

    public List<String> getViewers()
    {
        return viewers;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }

    public void setIsDerived( Boolean isDerived )
    {
        this.isDerived = isDerived;
    }

    public Boolean getIsDerived()
    {
        return isDerived;
    }

    @Override
    public String toString()
    {
        return "AccessUpdater{" +
                "accessMask=" + accessMask +
                ", accessType=" + accessType +
                ", viewers=" + viewers +
                ", password='" + password + '\'' +
                ", isDerived=" + isDerived +
                '}';
    }
}

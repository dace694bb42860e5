/*
 * Pairs an integer code with its display name, as read by Jackson from the Code and DisplayName
 * keys, ignoring any others.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Category
{
    @JsonProperty("Code")
    private int code;
    @JsonProperty("DisplayName")
    private String displayName;

    /**
     * Used by Jackson, which fills the fields afterward; code stays 0 if its key is absent.
     */
    public Category()
    {
    }

    /**
     * Copy constructor
     *
     * @param category
     */
    public Category(Category category)
    {
        // Field-by-field copy; a null argument throws NullPointerException here.
        code = category.code;
        displayName = category.displayName;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Alternative to the no-argument constructor plus both setters.
     */
    public Category(int code, String displayName)
    {
        this.code = code;
        this.displayName = displayName;
    }

    @Override
    public String toString()
    {
        return "Category{" +
                "code=" + code +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}

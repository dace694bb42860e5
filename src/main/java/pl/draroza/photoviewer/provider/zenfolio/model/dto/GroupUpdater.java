/*
 * Carries the writable group fields (title, caption and custom reference) under the capitalized
 * JSON keys Jackson maps them to, and skips unknown incoming keys.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupUpdater
{
	@JsonProperty("Title")
	private String title;
	
	@JsonProperty("Caption")
	private String caption;
	
	@JsonProperty("CustomReference")
	private String customReference;
	
	/**
	 * Jackson uses this no-argument constructor when it reads JSON into the class.
	 */
	public GroupUpdater() {}
	/**
	 * Copies only title and caption, reading Group's fields directly, so customReference stays
	 * null; a null group throws NullPointerException.
	 */
	public GroupUpdater(Group group)
	{
		this.title = group.title;
		this.caption = group.caption;
	}

	public GroupUpdater(String title, String caption, String customReference)
	{
		this.title = title;
		this.caption = caption;
		this.customReference = customReference;
	}
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public String getCustomReference()
	{
		return customReference;
	}

	public void setCustomReference(String customReference)
	{
		this.customReference = customReference;
	}
	
	@Override
	public String toString()
	{
		return "GroupUpdater{" +
				"title='" + title + '\'' +
				", caption='" + caption + '\'' +
				", customReference='" + customReference + '\'' +
				'}';
	}
}

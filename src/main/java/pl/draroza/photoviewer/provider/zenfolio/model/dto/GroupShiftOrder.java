/*
 * Sort orders by creation date, modification date or title, each ascending or descending, plus
 * placing groups first or last.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum GroupShiftOrder
{
    CreatedAsc,
    CreatedDesc,
    ModifiedAsc,
    ModifiedDesc,
    TitleAsc,
    TitleDesc,
    GroupsTop,
    GroupsBottom
}

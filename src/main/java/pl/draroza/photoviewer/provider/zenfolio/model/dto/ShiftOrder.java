/*
 * Lists ten orderings, each pairing a sort key (created, taken, title, size, file name) with an
 * ascending or descending direction.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum ShiftOrder {
    CreatedAsc,
    CreatedDesc,
    TakenAsc,
    TakenDesc,
    TitleAsc,
    TitleDesc,
    SizeAsc,
    SizeDesc,
    FileNameAsc,
    FileNameDesc

}

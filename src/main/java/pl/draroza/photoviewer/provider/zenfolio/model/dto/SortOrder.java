/*
 * Offers two ordering choices, Popularity and Rank, as enum constants.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SortOrder {
    Popularity,
    Rank
}

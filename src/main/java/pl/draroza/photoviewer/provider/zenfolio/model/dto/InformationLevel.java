/*
 * Three detail levels that Jackson reads and writes by constant name.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum InformationLevel {
    Level1,
    Level2,
    Full
}

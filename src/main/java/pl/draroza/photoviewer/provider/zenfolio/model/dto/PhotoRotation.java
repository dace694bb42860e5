/*
 * Lists eight orientation values, four rotations each with or without a flip, which Photo's
 * Rotation key maps to by name.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum PhotoRotation {
    None,
    Rotate90,
    Rotate180,
    Rotate270,
    Flip,
    Rotate90Flip,
    Rotate180Flip,
    Rotate270Flip

}

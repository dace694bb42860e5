/*
 * Concrete response whose result is a List of Photo, element type kept.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import java.util.List;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo;

public class ZenfolioResponsePhotos extends ZenfolioResponse<List<Photo>> {
}

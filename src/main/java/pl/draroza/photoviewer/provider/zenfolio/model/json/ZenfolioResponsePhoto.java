/*
 * Concrete response class whose result is a single Photo.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo;

public class ZenfolioResponsePhoto extends ZenfolioResponse<Photo> {
}

/*
 * Concrete response class whose result is a single PhotoSet.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet;

public class ZenfolioResponsePhotoSet extends ZenfolioResponse<PhotoSet> {
}

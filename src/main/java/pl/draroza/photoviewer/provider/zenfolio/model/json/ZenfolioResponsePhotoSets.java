/*
 * Concrete response whose result is bound as an array of PhotoSet.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet;

public class ZenfolioResponsePhotoSets extends ZenfolioResponse<PhotoSet[]> {
}

/*
 * Concrete response whose result is bound as an array of PhotoSize.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSize;

public class ZenfolioResponsePhotoSizes extends ZenfolioResponse<PhotoSize[]> {
}

/*
 * Concrete response class whose result is bound as a PhotoResult.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoResult;

public class ZenfolioResponsePhotoResult extends ZenfolioResponse<PhotoResult> {
}

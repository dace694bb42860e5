/*
 * Concrete response class whose result is bound as a PhotoSetResult.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSetResult;

public class ZenfolioResponsePhotoSetResult extends ZenfolioResponse<PhotoSetResult> {
}

/*
 * Concrete response whose result is bound as an array of FavoritesSet.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.FavoritesSet;

public class ZenfolioResponseFavoriteSets extends ZenfolioResponse<FavoritesSet[]> {
}

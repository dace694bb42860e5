/*
 * Concrete response whose result is bound as an array of Category.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.Category;

public class ZenfolioResponseCategories extends ZenfolioResponse<Category[]> {
}

/*
 * Concrete response class whose result is bound as a Group.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.Group;

public class ZenfolioResponseGroup extends ZenfolioResponse<Group> {
}

/*
 * Concrete response class whose result is bound as a User.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.User;

public class ZenfolioResponseUser extends ZenfolioResponse<User> {
}

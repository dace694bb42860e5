/*
 * Concrete response class whose result is bound as a SignIn object.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.SignIn;

public class ZenfolioResponseSignInResult extends ZenfolioResponse<SignIn> {
}

/*
 * Concrete response class whose result is bound as an AuthChallenge.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.AuthChallenge;

public class ZenfolioResponseAuthChallenge extends ZenfolioResponse<AuthChallenge> {
}

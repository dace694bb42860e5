/*
 * Concrete response class whose result is bound as OrderDetails.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.OrderDetails;

public class ZenfolioResponseOrderDetails extends ZenfolioResponse<OrderDetails> {
}

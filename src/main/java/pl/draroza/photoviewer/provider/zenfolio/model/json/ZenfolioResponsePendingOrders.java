/*
 * Concrete response whose result is a List of PendingOrder, element type kept despite erasure.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import java.util.List;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PendingOrder;

public class ZenfolioResponsePendingOrders extends ZenfolioResponse<List<PendingOrder>> {
}

/*
 * Concrete response class whose result is a single Message.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.Message;

public class ZenfolioResponseMessage extends ZenfolioResponse<Message> {
}

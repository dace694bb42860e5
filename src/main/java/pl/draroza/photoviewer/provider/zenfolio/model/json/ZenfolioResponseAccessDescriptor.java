/*
 * Fixes the ZenfolioResponse result type to AccessDescriptor, so the type survives erasure at
 * runtime.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessDescriptor;

public class ZenfolioResponseAccessDescriptor extends ZenfolioResponse<AccessDescriptor> {
}

/*
 * Concrete response whose result is a Long, which may be null.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

public class ZenfolioResponseLong extends ZenfolioResponse<Long> {
}

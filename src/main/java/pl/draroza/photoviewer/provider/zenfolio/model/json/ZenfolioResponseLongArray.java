/*
 * Concrete response whose result is an array of boxed Long values.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

public class ZenfolioResponseLongArray extends ZenfolioResponse<Long[]> {
}

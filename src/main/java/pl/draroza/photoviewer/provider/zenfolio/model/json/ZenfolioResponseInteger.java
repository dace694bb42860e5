/*
 * Concrete response whose result is an Integer, which may be null.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

public class ZenfolioResponseInteger extends ZenfolioResponse<Integer> {
}

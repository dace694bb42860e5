/*
 * Concrete response class whose result is a plain String.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

public class ZenfolioResponseString extends ZenfolioResponse<String> {
}

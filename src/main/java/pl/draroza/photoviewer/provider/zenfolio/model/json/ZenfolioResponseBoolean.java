/*
 * Concrete response whose result is a Boolean, which may be null.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json;

public class ZenfolioResponseBoolean extends ZenfolioResponse<Boolean> {
}

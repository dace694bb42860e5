package pl.draroza.photoviewer.provider.zenfolio.model.json;

/**
 * Concrete response with a Void result type, so its result can only be null.
 */
public class ZenfolioResponseVoid extends ZenfolioResponse<Void> {
}

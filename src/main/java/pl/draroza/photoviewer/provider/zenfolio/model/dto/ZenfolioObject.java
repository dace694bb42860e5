/*
 * Common serializable base type; each subclass reports a fixed type name through getObjectType.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import java.io.Serializable;

public abstract class ZenfolioObject implements Serializable {

	private static final long serialVersionUID = 7564390525540926779L;

	public abstract String getObjectType();

}

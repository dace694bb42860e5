/*
 * Fixed user agent text and base address for the service's API requests.
 */
package pl.draroza.photoviewer.provider.zenfolio;

public class Constants {
    public static final String USER_AGENT = "PhotoViewer app";
    public static final String WEB_SERVICE_URL = "https://api.zenfolio.com/api/private/2.0/zfapi.asmx/";
}

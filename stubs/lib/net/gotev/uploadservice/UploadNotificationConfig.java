// Stand-in for gotev's android-upload-service UploadNotificationConfig (not served by any
// registry): accepted by requests like the real one, but the stand-in uploads run without
// a service and show no notification, so it carries no settings.
package net.gotev.uploadservice;

public class UploadNotificationConfig {

    public UploadNotificationConfig() {
    }
}

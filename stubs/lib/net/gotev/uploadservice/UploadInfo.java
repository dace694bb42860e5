// Stand-in for gotev's android-upload-service UploadInfo (not served by any registry): the
// state of one upload (its id and the request body bytes sent so far out of the total),
// carried in the status broadcasts.
package net.gotev.uploadservice;

import java.io.Serializable;

public class UploadInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String uploadId;
    private final long uploadedBytes;
    private final long totalBytes;

    UploadInfo(String uploadId, long uploadedBytes, long totalBytes) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}

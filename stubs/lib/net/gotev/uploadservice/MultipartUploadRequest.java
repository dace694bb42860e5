// Stand-in for gotev's android-upload-service MultipartUploadRequest (not served by any registry):
// a multipart/form-data upload with the parameters as form fields and the files as file parts.
package net.gotev.uploadservice;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUploadRequest extends HttpUploadRequest<MultipartUploadRequest> {

    private final List<String[]> files = new ArrayList<>();

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        super(context, serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        files.add(new String[]{path, parameterName});
        return this;
    }

    /** The stand-in always writes its form fields in UTF-8. */
    public MultipartUploadRequest setUtf8Charset() {
        return this;
    }

    @Override
    RequestBody createBody() throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] parameter : parameters) {
            builder.addFormDataPart(parameter[0], parameter[1]);
        }
        for (String[] file : files) {
            builder.addFormDataPart(file[1], Uri.parse(file[0]).getLastPathSegment(), fileBody(file[0]));
        }
        return builder.build();
    }
}

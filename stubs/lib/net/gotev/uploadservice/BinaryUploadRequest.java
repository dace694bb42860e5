// Stand-in for gotev's android-upload-service BinaryUploadRequest (not served by any
// registry): an upload whose request body is the file's bytes; parameters, which a binary
// body can't carry, go in the URL's query string.
package net.gotev.uploadservice;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BinaryUploadRequest extends HttpUploadRequest<BinaryUploadRequest> {

    private Uri file;

    public BinaryUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        super(context, serverUrl);
    }

    /** Sets the file (file://, content:// or a plain path) whose bytes are the request body. */
    public BinaryUploadRequest setFileToUpload(String path) throws FileNotFoundException {
        Uri uri = toUri(path);
        checkReadable(uri);
        file = uri;
        return this;
    }

    @Override
    public String startUpload() {
        if (file == null) {
            throw new IllegalArgumentException("Set the file to upload with setFileToUpload() first");
        }
        return super.startUpload();
    }

    @Override
    HttpUrl createUrl() {
        HttpUrl.Builder builder = serverUrl.newBuilder();
        for (String[] parameter : parameters) {
            builder.addQueryParameter(parameter[0], parameter[1]);
        }
        return builder.build();
    }

    @Override
    RequestBody createBody(ContentResolver resolver) throws IOException {
        String explicitType = headerValue("Content-Type");
        MediaType type = explicitType == null ? null : MediaType.parse(explicitType);
        if (type == null) {
            type = contentType(resolver, file, fileName(resolver, file));
        }
        return fileBody(resolver, file, type);
    }
}

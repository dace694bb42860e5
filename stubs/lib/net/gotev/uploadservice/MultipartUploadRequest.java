// Stand-in for gotev's android-upload-service MultipartUploadRequest (not served by any
// registry): a multipart/form-data upload with the parameters as form fields and each
// file as a named file part carrying its file name and content type.
package net.gotev.uploadservice;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUploadRequest extends HttpUploadRequest<MultipartUploadRequest> {

    private final List<Uri> files = new ArrayList<>();
    private final List<String> fileParameterNames = new ArrayList<>();
    private boolean utf8Charset;

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        super(context, serverUrl);
    }

    /** Adds the file at path (file://, content:// or a plain path) as the form field parameterName. */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (parameterName == null || parameterName.isEmpty()) {
            throw new IllegalArgumentException("parameterName must not be empty");
        }
        Uri uri = toUri(path);
        checkReadable(uri);
        files.add(uri);
        fileParameterNames.add(parameterName);
        return this;
    }

    /** Field names, file names and field values go out as UTF-8 (otherwise US-ASCII). */
    public MultipartUploadRequest setUtf8Charset() {
        utf8Charset = true;
        return this;
    }

    @Override
    RequestBody createBody(ContentResolver resolver) throws IOException {
        Charset charset = Charset.forName(utf8Charset ? "UTF-8" : "US-ASCII");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] parameter : parameters) {
            String value = parameter[1] == null ? "" : parameter[1];
            builder.addPart(disposition(parameter[0], null),
                    RequestBody.create((MediaType) null, value.getBytes(charset)));
        }
        for (int i = 0; i < files.size(); i++) {
            Uri uri = files.get(i);
            String fileName = fileName(resolver, uri);
            RequestBody body = fileBody(resolver, uri, contentType(resolver, uri, fileName));
            builder.addPart(disposition(fileParameterNames.get(i), fileName), body);
        }
        return builder.build();
    }

    private Headers disposition(String name, String fileName) {
        StringBuilder value = new StringBuilder("form-data; name=");
        appendQuoted(value, name);
        if (fileName != null) {
            value.append("; filename=");
            appendQuoted(value, fileName);
        }
        Headers.Builder headers = new Headers.Builder();
        if (utf8Charset) {
            headers.addUnsafeNonAscii("Content-Disposition", value.toString());
        } else {
            headers.add("Content-Disposition", asciiOnly(value));
        }
        return headers.build();
    }

    private static void appendQuoted(StringBuilder target, String text) {
        target.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                target.append("%0A");
            } else if (c == '\r') {
                target.append("%0D");
            } else if (c == '"') {
                target.append("%22");
            } else {
                target.append(c);
            }
        }
        target.append('"');
    }

    private static String asciiOnly(CharSequence text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            result.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return result.toString();
    }
}

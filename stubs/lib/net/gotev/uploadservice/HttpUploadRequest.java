// Stand-in for gotev's android-upload-service HttpUploadRequest (not served by any
// registry): the common part of an HTTP upload (URL, method, headers, parameters, length
// mode) and the reading of the file to upload through the ContentResolver, so file:// and
// content:// paths (and plain file paths) work. startUpload() hands it to UploadService,
// which sends it off the main thread and returns the upload id at once.
package net.gotev.uploadservice;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Source;

public abstract class HttpUploadRequest<B extends HttpUploadRequest<B>> {

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    final Context context;
    final String uploadId;
    final HttpUrl serverUrl;
    final List<String[]> headers = new ArrayList<>();
    final List<String[]> parameters = new ArrayList<>();
    String method = "POST";
    boolean fixedLengthStreamingMode = true;
    UploadNotificationConfig notificationConfig;

    protected HttpUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        HttpUrl url = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        if (url == null) {
            throw new MalformedURLException("Not an http or https URL: " + serverUrl);
        }
        this.context = context;
        this.serverUrl = url;
        this.uploadId = UUID.randomUUID().toString();
    }

    public B addHeader(String headerName, String headerValue) {
        headers.add(new String[] {headerName, headerValue});
        return self();
    }

    public B addParameter(String paramName, String paramValue) {
        parameters.add(new String[] {paramName, paramValue});
        return self();
    }

    public B setNotificationConfig(UploadNotificationConfig config) {
        notificationConfig = config;
        return self();
    }

    /**
     * true (the default): the request states its Content-Length; false: the body is sent
     * chunked.
     */
    public B setUsesFixedLengthStreamingMode(boolean fixedLength) {
        fixedLengthStreamingMode = fixedLength;
        return self();
    }

    public B setMethod(String method) {
        if (method == null || method.trim().isEmpty()) {
            throw new IllegalArgumentException("method must not be empty");
        }
        this.method = method.trim().toUpperCase(Locale.US);
        return self();
    }

    /** Starts the upload in the background and returns its id, the one broadcasts carry. */
    public String startUpload() {
        UploadService.start(this);
        return uploadId;
    }

    /** The request body (built on the upload thread). */
    abstract RequestBody createBody(ContentResolver resolver) throws IOException;

    HttpUrl createUrl() {
        return serverUrl;
    }

    Headers createHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (String[] header : headers) {
            builder.add(header[0], header[1]);
        }
        return builder.build();
    }

    String headerValue(String name) {
        for (String[] header : headers) {
            if (header[0].equalsIgnoreCase(name)) {
                return header[1];
            }
        }
        return null;
    }

    CountingBody createCountingBody(ContentResolver resolver, ProgressListener listener) throws IOException {
        return new CountingBody(createBody(resolver), fixedLengthStreamingMode, listener);
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    // ---- files to upload ----

    /** The Uri for a path given as a file:// or content:// URI string, or as a plain file path. */
    static Uri toUri(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("path must not be empty");
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    /** Fails early, as the real library does, for a local file that is not there. */
    static void checkReadable(Uri uri) throws FileNotFoundException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile() || !file.canRead()) {
                throw new FileNotFoundException("Could not read file at " + uri.getPath());
            }
        }
    }

    static String fileName(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String name = queryColumn(resolver, uri, OpenableColumns.DISPLAY_NAME);
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        String last = uri.getLastPathSegment();
        return last == null || last.isEmpty() ? "file" : last;
    }

    static MediaType contentType(ContentResolver resolver, Uri uri, String fileName) {
        String type = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try {
                type = resolver.getType(uri);
            } catch (RuntimeException e) {
                type = null;
            }
        }
        if (type == null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                String extension = fileName.substring(dot + 1).toLowerCase(Locale.US);
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(fileName);
        }
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse(DEFAULT_CONTENT_TYPE);
    }

    /**
     * A body with the file's bytes, read anew from the ContentResolver each time it is written
     * (OkHttp may write a body more than once); a file whose size can't be told is read into
     * memory first, so the body length is always known.
     */
    static RequestBody fileBody(final ContentResolver resolver, final Uri uri, final MediaType type)
            throws IOException {
        final long length = fileLength(resolver, uri);
        if (length < 0) {
            return RequestBody.create(type, readAll(resolver, uri));
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream in = open(resolver, uri);
                try {
                    Source source = Okio.source(in);
                    long copied = sink.writeAll(source);
                    if (copied != length) {
                        throw new IOException("File " + uri + " changed size while uploading");
                    }
                } finally {
                    in.close();
                }
            }
        };
    }

    private static long fileLength(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.isFile() ? file.length() : -1;
        }
        String size = queryColumn(resolver, uri, OpenableColumns.SIZE);
        if (size != null) {
            try {
                return Long.parseLong(size);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    private static byte[] readAll(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = open(resolver, uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Could not open " + uri);
        }
        return in;
    }

    private static String queryColumn(ContentResolver resolver, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[] {column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ---- progress ----

    interface ProgressListener {
        /** Called as body bytes go out; may throw to abort the upload. */
        void onBytesWritten(long written, long total) throws IOException;
    }

    /**
     * Wraps the real body, counts the bytes written and reports them; in chunked mode it hides
     * the length from OkHttp but still knows it for the progress total.
     */
    static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final boolean fixedLength;
        private final ProgressListener listener;
        private final long totalBytes;
        private volatile long writtenBytes;

        CountingBody(RequestBody delegate, boolean fixedLength, ProgressListener listener) throws IOException {
            this.delegate = delegate;
            this.fixedLength = fixedLength;
            this.listener = listener;
            this.totalBytes = delegate.contentLength();
        }

        long getTotalBytes() {
            return totalBytes;
        }

        long getWrittenBytes() {
            return writtenBytes;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return fixedLength ? totalBytes : -1;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            writtenBytes = 0;
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    writtenBytes += byteCount;
                    listener.onBytesWritten(writtenBytes, totalBytes);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}

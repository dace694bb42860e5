/*
 * Carries out the client's requests as JSON calls. executeRequest wraps a method name, a fresh
 * request id from the base class and the arguments in a ZenfolioRequest, then serializes it with a
 * Jackson mapper that has a custom byte[] serializer. It hands the body to the base class to send
 * and decodes the returned stream into the requested type. Any failure along the way is logged and
 * returned as null.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;

import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioRequest;
import pl.draroza.photoviewer.provider.zenfolio.model.json.converter.ByteArraySerializer;

import timber.log.Timber;

public class ZenfolioJsonClient extends ZenfolioClientBase {

    private static final String UTF_8 = "UTF-8";

    private final String TAG = this.getClass().getName();
    /**
     * Built during field initialization, before the constructor body runs, and shared by every
     * request this instance makes.
     */
    private final ObjectMapper objectMapper = createObjectMapper();
    private final OkHttpClient httpClient;

    public ZenfolioJsonClient(final String agentName, final String requestUrl, final OkHttpClient httpClient) {
        super(httpClient, requestUrl, agentName);
        this.httpClient = httpClient;
    }

    private ObjectMapper createObjectMapper() {
        ObjectMapper oMapper = new ObjectMapper();
        SimpleModule module = new SimpleModule("MyModule");
        // With this registration, byte arrays in request params go through ByteArraySerializer
        // instead of Jackson's default encoding for byte[].
        module.addSerializer(byte[].class, new ByteArraySerializer());
        oMapper.registerModule(module);

        return oMapper;
    }

    private ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    @Override
    protected <R> R executeRequest(final String name, final Object[] params, final Class<R> responseType) {
        try {
            ObjectMapper objectMapper = getObjectMapper();

            ZenfolioRequest zenfolioRequest = new ZenfolioRequest();
            zenfolioRequest.setMethod(name);
            zenfolioRequest.setId(getNextRequestId());
            zenfolioRequest.setParams(params);
            String requestBody = objectMapper.writeValueAsString(zenfolioRequest);
            // the body may carry credentials, so only the method name is logged
            Timber.d("Request: %s", name);

            InputStream responseStream = super.executeRequestInternal(name, requestBody);
            // The response is always decoded as UTF-8, whatever charset it may declare.
            InputStreamReader inputStreamReader = new InputStreamReader(responseStream, UTF_8);
            R ret = objectMapper.readValue(inputStreamReader, responseType);
            Timber.d("UserResponse: value=%s", ret.toString());
            return ret;
        } catch (Exception e) {
            Timber.e(e, "Error while executing request %s", name);
            return null;
        }
    }
}

/*
 * Wraps an outgoing OkHttp request into an encrypted POST. The original method, query, selected
 * headers and Base64 body are packed into one JSON object, encrypted by CryptoHelper, and sent as
 * the new body. The URL keeps only the query parameters named in forwardHeaders. The builder
 * supplies both name lists, and Request's constructor copies the shared builder fields.
 */
package app.request;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoHelper;

public class PostRequest extends Request {
    public final String[] headerNames;
    /**
     * Despite the name, these are query parameter names to keep on the rewritten URL; null keeps
     * none.
     */
    public final String[] forwardHeaders;

    public PostRequest(PostRequestBuilder builder) {
        super(builder);
        headerNames = builder.headerNames;
        forwardHeaders = builder.forwardHeaders;
    }

    @Override
    public String getVersion() {
        // Version tag reported for this request format.
        return "2";
    }

    @Override
    public boolean isRetryable(okhttp3.Request request) {
        // Every request of this kind is reported as retryable, whatever its content.
        return true;
    }

    /**
     * Packs method, query, the listed headers and the Base64 body into JSON, encrypts it and
     * sends it as a POST body; only the listed query parameters stay on the URL.
     */
    @Override
    public okhttp3.Request.Builder buildRequest(okhttp3.Request request) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        RequestBody body = request.body();
        // With no body the empty array is used, so the JSON "body" field is still present but
        // empty.
        byte[] bytes = new byte[0];
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            bytes = buffer.readByteArray();
            buffer.close();
        }

        Map<String, List> map = new HashMap<String, List>();
        Map<String, List<String>> reqHeaders = new HashMap<String, List<String>>();
        String method = request.method();
        // query() is null when the URL has none, and org.json's put with a null value drops the
        // key, so "query" is then absent from the JSON.
        String query = request.url().query();
        Headers headers = request.headers();

        if (headers != null) {
            HashMap<String, List> forwarding = new HashMap<String, List>();

            String[] headerNames = this.headerNames;
            if (headerNames != null) {
                List<String> headerNamesList = Arrays.asList(headerNames);
                Set<String> headerValues = headers.names();
                for (String headerName : headerValues) {
                    // Matching uses List.contains, which is case-sensitive. Example: listing
                    // "X-Id" copies X-Id: a and X-Id: b as ["a","b"], but does not match a header
                    // sent as "x-id".
                    if (headerNamesList.contains(headerName)) {
                        List<String> header = headers.values(headerName);
                        forwarding.put(headerName, new ArrayList<String>(header));
                    }
                }
            }

            map.putAll(forwarding);
        }

        JSONObject jsonObject = new JSONObject();
        // NO_WRAP keeps the Base64 text on one line with no line breaks inside the JSON.
        String string = Base64.encodeToString(bytes, Base64.NO_WRAP);
        jsonObject.put("method", method);
        jsonObject.put("query", query);
        JSONObject headersObject = new JSONObject();
        for (Map.Entry<String, List> entry : map.entrySet()) {
            JSONArray headerArray = new JSONArray();
            List<String> value = entry.getValue();
            if (value != null) {
                for (String item : value) {
                    headerArray.put(item);
                }
            }

            headersObject.put(entry.getKey(), headerArray);
        }

        jsonObject.put("headers", headersObject);
        jsonObject.put("body", string);
        String requestJson = jsonObject.toString();

        CryptoHelper crypto = CryptoHelper.getInstance();
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] encrypted = crypto.encrypt(requestJson.getBytes());

        // The original content type is kept; a request without a body is labelled
        // application/octet-stream.
        MediaType type = body != null ? body.contentType() : MediaType.get("application/octet-stream");
        RequestBody newBody = RequestBody.create(type, encrypted);

        // Starts from the original URL with its whole query removed; listed parameters are added
        // back below.
        HttpUrl.Builder urlBuilder = request.url().newBuilder().encodedQuery(null);

        // Keep only the listed query parameters on the URL
        String[] forwardHeaders =  this.forwardHeaders;
        if (forwardHeaders != null) {
            Set<String> forwardHeaderSet = new HashSet<String>(Arrays.asList(forwardHeaders));

            HttpUrl baseUrl = request.url();
            int count = baseUrl.querySize();
            // Walking by index keeps order and duplicates. Example: ?a=1&b=2&a=3 with the set {a}
            // becomes ?a=1&a=3.
            for (int i = 0; i < count; i++) {
                String name = baseUrl.queryParameterName(i);
                if (forwardHeaderSet.contains(name)) {
                    String value = baseUrl.queryParameterValue(i);
                    urlBuilder.addQueryParameter(name, value);
                }
            }
        }

        HttpUrl url = urlBuilder.build();

       // The method is forced to POST even for a GET; the original method survives only inside the
       // encrypted JSON. Content-Length is the encrypted body's length.
       return request.newBuilder().url(url).header("Content-Length",  String.valueOf(newBody.contentLength())).method("POST", newBody);
    }

    public static final class PostRequestBuilder extends RequestBuilder {
        public String[] forwardHeaders;
        public String[] headerNames;

        @Override
        public Request build() {
            return new PostRequest(this);
        }

        /**
         * Stores the array itself, so later changes to it by the caller affect the built request.
         */
        public PostRequestBuilder setForwardHeaders(String[] headers) {
            forwardHeaders = headers;
            return this;
        }
    }
}

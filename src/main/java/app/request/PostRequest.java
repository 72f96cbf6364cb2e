package app.request;

import android.util.Base64;

import fn.a0_2;
import fn.b0_2;
import fn.u_2;
import fn.v_2;
import fn.x_2;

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

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoHelper;

/**
 * Request that wraps the original call in an encrypted JSON payload sent as a POST body.
 */
public class PostRequest extends Request {
    public final String[] headerNames;
    public final String[] forwardHeaders;

    public PostRequest(PostRequestBuilder builder) {
        super(builder);
        headerNames = builder.headerNames;
        forwardHeaders = builder.forwardHeaders;
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public boolean isRetryable(a0_2 request) {
        return true;
    }

    /**
     * Packs method, query, the listed headers and the Base64 body into JSON, encrypts it and
     * sends it as a POST body; only the listed query parameters stay on the URL.
     */
    @Override
    public a0_2.a_2 buildRequest(a0_2 request) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        b0_2 body = request.a();
        // A request without a body contributes an empty byte array.
        byte[] bytes = new byte[0];
        if (body != null) {
            Buffer buffer = new Buffer();
            body.h(buffer);
            bytes = buffer.readByteArray();
            buffer.close();
        }

        Map<String, List> map = new HashMap<String, List>();
        Map<String, List<String>> reqHeaders = new HashMap<String, List<String>>();
        String method = request.h();
        String query = request.j().f();
        u_2 headers = request.e();

        // Headers are copied only when the request has headers and headerNames is set; otherwise
        // the JSON "headers" object is empty.
        if (headers != null) {
            HashMap<String, List> forwarding = new HashMap<String, List>();

            String[] headerNames = this.headerNames;
            if (headerNames != null) {
                List<String> headerNamesList = Arrays.asList(headerNames);
                Set<String> headerValues = headers.e();
                for (String headerName : headerValues) {
                    // Names are compared with String.equals, so case must match exactly.
                    if (headerNamesList.contains(headerName)) {
                        List<String> header = headers.k(headerName);
                        // Values go into a new list rather than sharing the header's list.
                        forwarding.put(headerName, new ArrayList<String>(header));
                    }
                }
            }

            map.putAll(forwarding);
        }

        JSONObject jsonObject = new JSONObject();
        String string = Base64.encodeToString(bytes, Base64.NO_WRAP);
        jsonObject.put("method", method);
        jsonObject.put("query", query);
        JSONObject headersObject = new JSONObject();
        for (Map.Entry<String, List> entry : map.entrySet()) {
            JSONArray headerArray = new JSONArray();
            List<String> value = entry.getValue();
            // A null value list becomes an empty JSON array.
            if (value != null) {
                for (String item : value) {
                    headerArray.put(item);
                }
            }

            headersObject.put(entry.getKey(), headerArray);
        }

        jsonObject.put("headers", headersObject);
        jsonObject.put("body", string);
        // Shape: {"method":"GET","query":"a=1","headers":{"X-Id":["7"]},"body":"<base64>"}.
        String requestJson = jsonObject.toString();

        CryptoHelper crypto = CryptoHelper.getInstance();
        // getBytes uses the platform default charset, UTF-8 on Android.
        byte[] encrypted = crypto.encrypt(requestJson.getBytes());

        // The original content type is kept; without a body application/octet-stream is used.
        x_2 type = body != null ? body.b() : x_2.f("application/octet-stream");
        b0_2 newBody = b0_2.d(type, encrypted);

        v_2.a_2 urlBuilder = request.j().j().n(null);

        // Keep only the listed query parameters on the URL
        String[] forwardHeaders =  this.forwardHeaders;
        if (forwardHeaders != null) {
            Set<String> forwardHeaderSet = new HashSet<String>(Arrays.asList(forwardHeaders));

            v_2 baseUrl = request.j();
            int count = baseUrl.q();
            // Parameters are added in their original order; a listed name that repeats is added
            // once per occurrence.
            for (int i = 0; i < count; i++) {
                String name = baseUrl.o(i);
                if (forwardHeaderSet.contains(name)) {
                    String value = baseUrl.p(i);
                    urlBuilder.a(name, value);
                }
            }
        }

        v_2 url = urlBuilder.b();

       // The method becomes POST; the original method survives only inside the encrypted JSON.
       return request.i().k(url).e("Content-Length",  String.valueOf(newBody.a())).g("POST", newBody);
    }

    public static final class PostRequestBuilder extends RequestBuilder {
        public String[] forwardHeaders;
        public String[] headerNames;

        @Override
        public Request build() {
            return new PostRequest(this);
        }

        /**
         * The array is kept by reference, so later changes to it show up in requests built
         * afterwards.
         */
        public PostRequestBuilder setForwardHeaders(String[] headers) {
            forwardHeaders = headers;
            return this;
        }
    }
}

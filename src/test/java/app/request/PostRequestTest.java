/*
 * Checks that PostRequest turns any request into a POST whose body is an AES/CBC-encrypted JSON
 * description of the original method, query, selected headers and Base64 body. The test decrypts
 * with the key and IV from CryptoHelper to read that JSON back, so both sides must use the same
 * transformation and padding.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.CryptoHelper;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {

    @Test
    public void theRequestTravelsEncryptedInsideAPost() throws Exception {
        PostRequest.PostRequestBuilder builder = new PostRequest.PostRequestBuilder();
        // Only headers named here are copied into the encrypted "headers" object; Cookie is not
        // listed, so it must not appear.
        builder.headerNames = new String[] {"X-Player"};
        // Query parameters named in setForwardHeaders stay on the outgoing URL. Here only "v"
        // survives, and its value is what getVersion later returns.
        PostRequest encoder = (PostRequest) builder.setForwardHeaders(new String[] {"v"}).setEnabled(true).build();
        Request original = new Request.Builder()
                .url(HttpUrl.parse("https://api.studio.example/score?level=3&v=2&name=a%20b"))
                .header("X-Player", "p-7").header("Cookie", "secret")
                .method("PUT", RequestBody.create(MediaType.get("application/json"), "{\"stars\":3}".getBytes(StandardCharsets.UTF_8)))
                .build();

        Request sent = encoder.buildRequest(original).build();
        assertEquals("POST", sent.method());
        // From "level=3&v=2&name=a%20b" only v=2 stays readable in the URL; the full query travels
        // inside the encrypted body.
        assertEquals("https://api.studio.example/score?v=2", sent.url().toString());
        assertEquals("application/json", sent.body().contentType().toString());
        // Exactly one Content-Length header is expected, and it must equal the encrypted body's
        // length.
        assertEquals(List.of(String.valueOf(sent.body().contentLength())), sent.headers().values("Content-Length"));

        Buffer buffer = new Buffer();
        sent.body().writeTo(buffer);
        CryptoHelper crypto = CryptoHelper.getInstance();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(crypto.aesKey, "AES"), new IvParameterSpec(crypto.iv));
        // PKCS5 decryption fails unless the body was encrypted with this key and IV and is a whole
        // number of blocks long.
        JSONObject json = new JSONObject(new String(cipher.doFinal(buffer.readByteArray()), StandardCharsets.UTF_8));
        assertEquals("PUT", json.getString("method"));
        // The query in the JSON is decoded, so "%20" arrives as a plain space.
        assertEquals("level=3&v=2&name=a b", json.getString("query"));
        assertEquals("p-7", json.getJSONObject("headers").getJSONArray("X-Player").getString(0));
        assertFalse(json.getJSONObject("headers").has("Cookie"));
        // The original body bytes are carried as Base64 without line breaks.
        assertEquals("{\"stars\":3}", new String(Base64.decode(json.getString("body"), Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("2", encoder.getVersion());
        assertEquals(true, encoder.enabled);
    }
}

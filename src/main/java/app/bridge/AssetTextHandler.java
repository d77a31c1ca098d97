/*
 * Serves a text file bundled in the app's assets as an HTTP response body. The constructor fixes
 * which asset; each request reopens it, reads it line by line with a charset and line break taken
 * from StringDecryptor2, and sends the text. The content type is copied from a request header
 * named by StringDecryptor2, or a default from the same class when that header is absent.
 */
package app.bridge;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import com.player.activity.MyApplication;

import app.strings.StringDecryptor2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class AssetTextHandler implements HttpServerRequestCallback {

    /**
     * Asset path relative to the assets folder. It is opened on every request, so a change to this
     * public field applies to later requests.
     */
    public String assetName;

    public AssetTextHandler (String assetName) {
        this.assetName = assetName;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        String assetHtml;
        StringBuffer sb = new StringBuffer();
        InputStream in;
        BufferedReader reader;

        try {
            in = MyApplication.instance.getAssets().open(assetName);
            reader = new BufferedReader(new InputStreamReader(in, StringDecryptor2.getReaderCharset()));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so each line gets its line break back.
                sb.append(line).append(StringDecryptor2.lineSplitter());
            }
            reader.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        // whatever was read so far is sent, even after a read error
        assetHtml = sb.toString();

        // Lowercasing with Locale.US keeps the header name independent of the device locale, where
        // some locales map letters such as 'I' differently.
        String contentType = response.getRequest().getHeaders().get(StringDecryptor2.getHeaderKey().toLowerCase(Locale.US));
        if (contentType == null) contentType = StringDecryptor2.getDefaultHeaderValue();

        // The chosen type is sent as the response content type, with the assembled text as the
        // body.
        response.send(contentType, assetHtml);
    }

}

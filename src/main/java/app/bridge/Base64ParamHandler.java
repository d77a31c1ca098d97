/*
 * Saves a file posted as a JSON body and replies with the exported cache. Two fields hold the file
 * name and contents, each Base64-encoded. The name must pass isPlainFileName before
 * CategoryList.saveFile runs, and CategoryList.exportCache then supplies the JSON reply. Any
 * failure in casting, decoding, checking or saving is only printed, and no response is sent.
 */
package app.bridge;

import android.util.Base64;

import app.playlist.CategoryList;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import app.strings.StringDecryptor2;

import org.json.JSONObject;

import java.io.File;

public class Base64ParamHandler implements HttpServerRequestCallback {

    public Base64ParamHandler () {
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        JSONObject value;
        try {
            // The cast assumes the body was parsed as JSON. Any other body type throws
            // ClassCastException, which the catch below handles.
            JSONObject obj = (JSONObject)request.getBody().get();
            // The bytes become text in the platform default charset.
            String filename = new String(Base64.decode(obj.optString(StringDecryptor2.getFirstFieldKey()), Base64.DEFAULT));
            String fileData = new String(Base64.decode(obj.optString(StringDecryptor2.getSecondFieldKey()), Base64.DEFAULT));
            // Throwing here routes a rejected name to the same catch as every other failure, so
            // nothing is saved or sent.
            if (!isPlainFileName(filename)) {
                throw new IllegalArgumentException(filename);
            }
            CategoryList.saveFile(filename, fileData);
            value = CategoryList.exportCache();
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Send errors get their own catch because the file is already saved by then.
        try {
            response.send(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only a single path component. For example, "list.m3u" passes, while "a/b.m3u" fails
     * because File.getName returns "b.m3u". Names containing a backslash or a NUL character also
     * fail.
     */
    private static boolean isPlainFileName(String name) {
        return !name.isEmpty()
                && !name.equals(".")
                && !name.equals("..")
                && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0
                && new File(name).getName().equals(name);
    }

}

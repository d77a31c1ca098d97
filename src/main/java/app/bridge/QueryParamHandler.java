/*
 * Deletes a cached entry chosen by a numeric id in the query string, then replies with
 * CategoryList.exportCache. The URL is split once with a pattern from StringDecryptor2. With no
 * second part an empty Multimap is used, so the id lookup returns nothing.
 */
package app.bridge;

import app.playlist.CategoryList;

import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import app.strings.StringDecryptor2;

import org.json.JSONObject;

public class QueryParamHandler implements HttpServerRequestCallback {

    public QueryParamHandler () {
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        // A limit of 2 keeps any later separators inside the query part.
        String[] parts = request.getUrl().split(StringDecryptor2.getSplitPattern(), 2);
        Multimap queryParser;
        if (parts.length < 2) {
            queryParser = new Multimap();
        } else {
            queryParser = Multimap.parse(parts[1], StringDecryptor2.getQuerySeparator(), false, Multimap.QUERY_DECODER);
        }
        String idStr = queryParser.getString(StringDecryptor2.getParamKey());
        // A missing id (null) or a non-numeric id makes parseInt throw NumberFormatException.
        // Nothing here catches it, so the entry is not deleted and no response is sent.
        int id = Integer.parseInt(idStr);
        CategoryList.deleteFile (id);

        JSONObject exportObj = CategoryList.exportCache();
        response.send(exportObj);
    }

}

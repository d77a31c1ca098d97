package app.bridge;

import app.playlist.CategoryList;

import c.d.a.g0.e;
import net.proxy.route.b_2;
import net.proxy.route.c_2;
import net.proxy.route.d_2;
import net.proxy.route.f;
import net.proxy.route.j;

import app.strings.StringDecryptor2;

import org.json.JSONObject;

public class QueryParamHandler implements f {

    public QueryParamHandler () {
    }

    @Override
    public void a(b_2 routeBase, c_2 routeResponse) {
        j routeRequest = (j)routeBase;
        // A limit of 2 keeps everything after the first match in parts[1]; with no match an empty
        // parser is used instead.
        String[] parts = routeRequest.o.split(StringDecryptor2.getSplitPattern(), 2);
        e queryParser;
        if (parts.length < 2) {
            queryParser = new e();
        } else {
            queryParser = e.a(parts[1], StringDecryptor2.getQuerySeparator(), false, e.b);
        }
        String idStr = queryParser.a(StringDecryptor2.getParamKey());
        // A non-numeric value makes parseInt throw before any file is deleted.
        int id = Integer.parseInt(idStr);
        CategoryList.deleteFile (id);

        JSONObject exportObj = CategoryList.exportCache();
        ((d_2)routeResponse).a(exportObj);
    }

}

package app.bridge;

import android.util.Base64;

import app.playlist.CategoryList;

import net.proxy.route.b_2;
import net.proxy.route.c_2;
import net.proxy.route.d_2;
import net.proxy.route.f;

import app.strings.StringDecryptor2;

import org.json.JSONObject;

import java.io.File;

public class Base64ParamHandler implements f {

    public Base64ParamHandler () {
    }

    @Override
    public void a(b_2 routeBase, c_2 routeResponse) {
        JSONObject value;
        try {
            JSONObject obj = (JSONObject)routeBase.m.get();
            // Flag 0 is Base64.DEFAULT, and the bytes become text in the platform default charset.
            String filename = new String(Base64.decode(obj.optString(StringDecryptor2.getFirstFieldKey()), 0));
            String fileData = new String(Base64.decode(obj.optString(StringDecryptor2.getSecondFieldKey()), 0));
            // A rejected name throws and is caught below, so nothing is saved and no response is
            // written.
            if (!isPlainFileName(filename)) {
                throw new IllegalArgumentException(filename);
            }
            CategoryList.saveFile(filename, fileData);
            value = CategoryList.exportCache();
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }
        d_2 response = (d_2)routeResponse;
        try {
            response.a(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only a single path component. For example, "a/b" fails because File.getName returns
     * "b"; empty, ".", "..", backslashes and NUL are rejected outright.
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

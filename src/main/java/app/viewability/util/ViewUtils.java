/*
 * Holds the screen figures used by the viewability passes and two JSON helpers: one builds a
 * pushed hierarchy by appending child data under "childViews", and the other compares JSON trees
 * by value instead of by identity.
 */
package app.viewability.util;

import android.content.res.Resources;
import android.view.WindowManager;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen figures and the JSON helpers of the viewability passes.
 */
public final class ViewUtils {

    /** Gives the real screen size; while null, the payload's width and height stay 0. */
    public static WindowManager windowManager;

    /**
     * Read once when the class loads. createData divides pixel values by it to get dp; for
     * example, 300 px at density 2.0 becomes 150.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** Adds a view's data to its parent's "childViews". */
    public static void mergeJson(JSONObject parent, JSONObject child) {
        // The array is created and attached only for the first child; later calls append to that
        // same array, keeping the order in which children were added.
        JSONArray children = parent.optJSONArray("childViews");
        if (children == null) {
            children = new JSONArray();
            try {
                parent.put("childViews", children);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        children.put(child);
    }

    /** Deep equality of two JSON values; null equals only null. */
    public static boolean areEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof JSONObject && b instanceof JSONObject) {
            JSONObject x = (JSONObject) a, y = (JSONObject) b;
            // With equal sizes, finding every key of x in y with an equal value proves that both
            // key sets match, so no reverse check is needed.
            if (x.length() != y.length()) {
                return false;
            }
            for (Iterator<String> keys = x.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!y.has(key) || !areEqual(x.opt(key), y.opt(key))) {
                    return false;
                }
            }
            return true;
        }
        // Arrays are compared position by position, so the same values in a different order are
        // unequal.
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a, y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!areEqual(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Number && b instanceof Number) {
            // Numbers are compared by their double values, so an Integer 1 equals a Double 1.0
            // even though the boxed types differ.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        // Strings, booleans and mixed pairs such as a JSONObject against a JSONArray end up here
        // and use plain equals.
        return a.equals(b);
    }
}

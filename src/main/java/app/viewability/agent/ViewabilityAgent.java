package app.viewability.agent;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.viewability.util.ViewUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes views as JSON (place on screen and size, in dp) and hands a view's children, or the
 * windows' root views, to a listener.
 */
public class ViewabilityAgent {

    /**
     * Called once per child, with the agent and the parent's data, so the listener can describe
     * the child and go deeper.
     */
    public interface ViewabilityListener {

        void trackView(View view, ViewabilityAgent agent, JSONObject data);
    }

    /** The data of a view, or of the whole screen for null. */
    public JSONObject createData(View view) {
        // x and y stay 0 for the screen, which starts at the origin.
        float x = 0, y = 0, width, height;
        if (view == null) {
            // System resources give the display size without needing a context.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        } else {
            int[] location = new int[2];
            // The position on screen, not in the parent, so that every view is measured in one
            // frame.
            view.getLocationOnScreen(location);
            x = location[0];
            y = location[1];
            width = view.getWidth();
            height = view.getHeight();
        }
        JSONObject data = new JSONObject();
        try {
            // Pixels over density give dp, e.g. 300 px at density 2.0 is 150 dp.
            data.put("x", x / ViewUtils.density);
            data.put("y", y / ViewUtils.density);
            data.put("width", width / ViewUtils.density);
            data.put("height", height / ViewUtils.density);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Hands each window's root view (for null) or each child of a view group to the listener, from
     * the bottom up; the children of a parent view go in their Z order.
     */
    public void collect(View view, JSONObject data, ViewabilityListener listener, boolean isParent) {
        List<View> children = new ArrayList<>();
        // For null, the windows' root views stand in as the children of the screen.
        if (view == null) {
            children.addAll(windowRoots());
        } else if (view instanceof ViewGroup) {
            // Index order is drawing order, before any sort.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
        }
        // Only a parent's children are sorted by Z; the sort is stable, so views with equal Z keep
        // index order and the bottom one still goes first.
        if (isParent) {
            Collections.sort(children, new Comparator<View>() {
                @Override
                public int compare(View a, View b) {
                    return Float.compare(a.getZ(), b.getZ());
                }
            });
        }
        for (View child : children) {
            listener.trackView(child, this, data);
        }
    }

    /** The root views of this process's windows, in the order they were added. */
    private static List<View> windowRoots() {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal is not public API, so it is reached by reflection; on failure
            // the list holds whatever roots were found before it.
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            String[] names = (String[]) globalClass.getMethod("getViewRootNames").invoke(global);
            Method getRootView = globalClass.getMethod("getRootView", String.class);
            for (String name : names) {
                roots.add((View) getRootView.invoke(global, name));
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return roots;
    }
}

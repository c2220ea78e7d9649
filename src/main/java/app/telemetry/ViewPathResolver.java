package app.telemetry;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPathResolver {

    // Maps a fragment's hash to its root view's hash and simple class name
    private static final Map<Integer, Pair<Integer, String>> fragmentRegistry = new HashMap<>();

    public static String getViewPath(View child) {
        if (child == null) {
            return "";
        }
        ViewParent parent = child.getParent();
        StringBuilder path = new StringBuilder();
        while (parent instanceof ViewGroup) {
            String viewPath;
            if (parent instanceof AdapterView) {
                viewPath = getAdapterPositionSegment(child, (AdapterView) parent);
            } else if (parent instanceof RecyclerView) {
                viewPath = getRecyclerPositionSegment(child, (RecyclerView) parent);
            } else if (parent instanceof ViewPager) {
                viewPath = getViewPagerPositionSegment(child, (ViewPager) parent);
            } else {
                int index = getChildIndex(child, (ViewGroup) parent);
                if (index == -1) {
                    viewPath = StringDecryptor.decode("");
                } else {
                    viewPath = StringDecryptor.decode("") + index + "]";
                }
            }
            String fragmentPath = getFragmentSegment(child, viewPath);

            if (fragmentPath.isEmpty()) {
                viewPath = StringDecryptor.decode("") + child.getClass().getSimpleName()
                            + viewPath  + StringDecryptor.decode("") + getResourceName(child.getContext(), child.getId());
                path.insert(0, viewPath);

                if (StringDecryptor.decode("").equals(getViewResourceName(child.getContext(), child))) {
                    break;
                }
            } else {
                path.insert(0, fragmentPath);
            }
            child = (View) parent;
            parent = parent.getParent();
        }

        return path.insert(0, StringDecryptor.decode("")).toString();
    }

    private static int getChildIndex(View view, ViewGroup parent) {
        String resourceName = getResourceName(view.getContext(), view.getId());
        boolean noResourceName = TextUtils.isEmpty(resourceName);

        if (noResourceName) {
            return 0;
        }

        int count = parent.getChildCount();
        int index = 0;
        for (int i = 0; i <= count; i++) {
            View child = parent.getChildAt(i);
            if (!isSameClass(view, child)) {
                continue;
            }
            boolean childSame = TextUtils.equals(resourceName, getResourceName(child.getContext(), child.getId()));
            if (!childSame) {
                continue;
            }

            if (child == view) {
                return index;
            }
            index++;
        }

        return -1;
    }

    private static boolean isSameClass(View view, View child) {
        String className = view.getClass().getCanonicalName();
        if (child == null) {
            return false;
        }
        Class clz = child.getClass();

        while (clz.getCanonicalName() != null) {
            if (TextUtils.equals(clz.getCanonicalName(), className)) {
                return true;
            }
            if (Object.class.equals(clz)) {
                break;
            }
            clz = clz.getSuperclass();
        }
        return false;
    }

    public static String getResourceName(Context context, int viewId) {
        if (viewId == -1) {
            return null;
        }
        try {
            return context.getResources().getResourceEntryName(viewId);
        } catch (Exception e) {
            return null;
        }
    }

    private static String getViewResourceName(Context context, View view) {
        int viewId = view.getId();
        if (viewId == -1) {
            return null;
        }
        try {
            return context.getResources().getResourceEntryName(viewId);
        } catch (Exception e) {
            return null;
        }
    }

    private static String getFragmentSegment(View view, String path) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Pair<Integer, String>> entry : fragmentRegistry.entrySet()) {
            int viewHashCode = entry.getValue().first;
            String className = entry.getValue().second;
            if (viewHashCode == view.hashCode()) {
                sb.append(StringDecryptor.decode(""));
                sb.append(className);
                sb.append(path);
                break;
            }
        }
        return sb.toString();
    }

    private static String getAdapterPositionSegment(View view, AdapterView adapterView) {
        int position = adapterView.getPositionForView(view);
        boolean isExpandable = adapterView instanceof ExpandableListView;
        return StringDecryptor.decode("") + position + "]";
    }

    private static String getRecyclerPositionSegment(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        String idx = StringDecryptor.decode("");
        return idx + position + "]";
    }

    private static String getViewPagerPositionSegment(View view, ViewPager viewPager) {
        if (!ViewPagerReflector.getInstance().isInitialized()) {
            ViewPagerReflector.getInstance().init();
        }
        if (!ViewPagerReflector.getInstance().isInitialized()) {
            return StringDecryptor.decode("") + (-1) + "]";
        }
        List<Object> array;
        try {
            array = (List<Object>) ViewPagerReflector.getInstance().getItemsField().get(viewPager);
        } catch (Exception e) {
            return "";
        }
        int currentPosition = viewPager.getCurrentItem();

        for (Object o : array) {
            try {
                int position = (Integer) ViewPagerReflector.getInstance().getItemPositionField().get(o);
                if (position == currentPosition) {
                    Object itemObject = ViewPagerReflector.getInstance().getItemObjectField().get(o);

                    if (viewPager.getAdapter().isViewFromObject(view, itemObject)) {
                        if (itemObject instanceof Fragment) {
                            return StringDecryptor.decode("") + position + "]";
                        }
                        if (itemObject instanceof android.app.Fragment) {
                            int viewHashCode = ((android.app.Fragment) itemObject).getView().hashCode();
                            fragmentRegistry.put(itemObject.hashCode(), new Pair<>(viewHashCode, itemObject.getClass().getSimpleName()));
                            return StringDecryptor.decode("") + position + "]";
                        }
                        return StringDecryptor.decode("") + position + "]";
                    }
                }
            } catch (Exception e) {
                return "";
            }
        }
        return StringDecryptor.decode("") + (-1) + "]";
    }
}

package app.util;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * The small steps that the screens share: joining text, building intents, request maps, rows and
 * ad requests.
 */
public final class AppUtils
{
    private AppUtils()
    {
    }

    public static String concat(String first, Object second)
    {
        return first + second;
    }

    public static StringBuilder newStringBuilder(String start)
    {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, Object first, Object second)
    {
        return builder.append(first).append(second).toString();
    }

    public static Intent newIntent(String action)
    {
        return new Intent(action);
    }

    /** Puts text followed by link under key and sets the intent's type. */
    public static void putShareExtras(String text, String link, Intent intent, String key, String type)
    {
        intent.putExtra(key, text + link);
        intent.setType(type);
    }

    public static HashMap<String, String> newMap(String key, String value)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot)
    {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static AdRequest newAdRequest()
    {
        return new AdRequest.Builder().build();
    }

    /** Shows the banner with the given visibility and returns a request for it. */
    public static AdRequest newBannerAdRequest(AdView adView, int visibility)
    {
        adView.setVisibility(visibility);
        return newAdRequest();
    }
}

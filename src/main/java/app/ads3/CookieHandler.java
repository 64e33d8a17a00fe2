/*
 * Handles a message map by either setting a cookie or clearing cookies at the URL held by the
 * cookieUrl flag. Without a "clear" entry, it stores the map's "cookie" value at that URL. With
 * one, it reads the cookies at that URL, splits them on ';', and rewrites each as its name
 * followed by the clearCookieSuffix flag value.
 */
package app.ads3;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.ads1.AdsServices;
import app.ads2.FlagConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CookieHandler implements MessageHandler {
    public final CookieManager cookieManager;

    public CookieHandler(Context context) {
        this.cookieManager = AdsServices.instance.webViewUtils.getCookieManager(context);
    }

    @Override
    public final void handle(Map map) {
        CookieManager cookieManager = this.cookieManager;
        // When no CookieManager was obtained, every message is ignored.
        if (cookieManager == null) {
            return;
        }
        // Any non-null "clear" value selects clearing; only a missing or null entry selects
        // setting.
        if (((String) map.get("clear")) == null) {
            String cookieValue = (String) map.get("cookie");
            // A null or empty cookie value is ignored.
            if (TextUtils.isEmpty(cookieValue)) {
                return;
            }
            Flag urlFlag = Flags.cookieUrl;
            this.cookieManager.setCookie((String) FlagConfig.instance.values.get(urlFlag), cookieValue);
            return;
        }
        Flag cookieUrlFlag = Flags.cookieUrl;
        String url = (String) FlagConfig.instance.values.get(cookieUrlFlag);
        String cookie = cookieManager.getCookie(url);
        // No cookies at the URL means nothing to rewrite.
        if (cookie != null) {
            TextSplitter splitter = TextSplitter.on(new SingleCharMatcher(';'));
            Iterator parts = ((SplitStrategy) splitter.strategy).iterator(splitter, cookie);
            ArrayList cookieEntries = new ArrayList();
            while (parts.hasNext()) {
                cookieEntries.add((String) parts.next());
            }
            List<String> entries = Collections.unmodifiableList(cookieEntries);
            for (int i = 0; i < entries.size(); i++) {
                CookieManager manager = this.cookieManager;
                String entry = (String) entries.get(i);
                // Only the part before the first '=' is kept as the name; for example, "a=1"
                // yields "a", which gets the suffix appended and is written back to the same URL.
                SplitIterable entryParts = (SplitIterable) TextSplitter.on(new SingleCharMatcher('=')).split(entry);
                Iterator partIterator = entryParts.iterator();
                Objects.requireNonNull(partIterator);
                if (partIterator.hasNext()) {
                    String name = String.valueOf((String) partIterator.next());
                    Flag suffixFlag = Flags.clearCookieSuffix;
                    String suffix = (String) FlagConfig.instance.values.get(suffixFlag);
                    manager.setCookie(url, name.concat(String.valueOf(suffix)));
                } else {
                    // Thrown when splitting an entry on '=' yields no parts at all.
                    throw new IndexOutOfBoundsException("position (0) must be less than the number of elements that remained (0)");
                }
            }
        }
    }
}

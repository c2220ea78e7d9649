// Stand-in for the maker's experiment SDK's client (com.daltedex.ezalter.EzalterClient), which no registry
// serves: whether it runs in debug mode and whether it reads experiment configs from external storage (both off
// unless set), and the tags that the app files its experiments under.
package com.daltedex.ezalter;

import java.util.ArrayList;
import java.util.List;

public class EzalterClient {
    public static boolean debugMode;
    public static boolean loadFromExternalStorage;
    private static final EzalterClient instance = new EzalterClient();
    private final List<String> tags = new ArrayList<>();

    public static EzalterClient caz() {
        return instance;
    }

    public void caz(List<String> tagList) {
        tags.clear();
        tags.addAll(tagList);
    }
}

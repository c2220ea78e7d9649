// Stand-in for the maker's experiment SDK's client (com.daltedex.ezalter.EzalterClient), which no registry
// serves: whether it runs in debug mode (off unless set).
package com.daltedex.ezalter;

public class EzalterClient {
    public static boolean debugMode;
}

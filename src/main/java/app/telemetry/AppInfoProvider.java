package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;

/** What an app tells the business SDK about itself when it initialises it. */
public interface AppInfoProvider {
    TickListener getConfig();

    HashMap<Integer, String> getIntegerNamesAlt();

    String getName();

    IdInfo getPrimaryInfo();

    IdInfo getSecondaryInfo();

    String getDescription();

    boolean isEnabledFlag();

    boolean getActive();

    void setActive(boolean active);

    HashMap<Integer, String> getIntegerNames();

    String getId();

    boolean isReady();

    String getVersion();

    ArrayList<String> getTags();
}

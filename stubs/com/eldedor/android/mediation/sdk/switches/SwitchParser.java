// Stand-in for the ad mediation SDK's switch parser (com.eldedor.android.mediation.sdk.switches.SwitchParser), which no
// registry serves: it sorts the switches of a slot's config answer into global and slot-scoped ones. Their keys are the
// SDK's and no config server answers here, so it is never handed a switch and adds none.
package com.eldedor.android.mediation.sdk.switches;

import java.util.List;

import org.json.JSONArray;

public final class SwitchParser {
    private SwitchParser() {
    }

    public static void parse(JSONArray switches, Object scope, List globalSwitches, List scopedSwitches) {
    }
}

// Stand-in for OPPO push SDK's subscription entry (an alias, tag or account the service answers with), which no
// registry serves; nothing reads its fields.
package app.telemetry;

public class Entry2 {
}

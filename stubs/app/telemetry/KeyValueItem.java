// Stand-in for the maker's activation SDK's request parameter (app.telemetry.KeyValueItem, as the app names
// it), which no registry serves: one name and its value.
package app.telemetry;

public class KeyValueItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

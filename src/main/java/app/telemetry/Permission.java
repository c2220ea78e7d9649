/*
 * Immutable value holding one permission's name, whether it was granted and whether a rationale
 * should be shown; equals and hashCode both cover all three fields, so equal objects hash alike.
 */
package app.telemetry;

/**
 * A data object that represents a runtime permission result.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public Permission(String permissionName, boolean permissionGranted, boolean shouldShowRequestPermissionRationale) {
        this.name = permissionName;
        this.granted = permissionGranted;
        this.shouldShowRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Permission.
        if (!(object != null && getClass() == object.getClass())) {
            return false;
        }

        Permission that = (Permission) object;
        if (this.granted != that.granted) {
            return false;
        }
        if (this.shouldShowRationale != that.shouldShowRationale) {
            return false;
        }
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result;
        result = this.name.hashCode();
        // Each boolean contributes 1 or 0, so two results differing only in granted end up 31
        // apart.
        result = 31 * result + (this.granted ? 1 : 0);
        result = 31 * result + (this.shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(StringDecryptor.decode(""));
        sb.append(this.name).append('\'').append(StringDecryptor.decode("")).append(this.granted).append(StringDecryptor.decode("")).append(this.shouldShowRationale).append('}');
        return sb.toString();
    }
}

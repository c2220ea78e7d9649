/*
 * Holds the action, category, value, origin and type shared by the node subclasses, plus parent
 * and child links. TrackRecordFactory walks the parent links upward to find an enclosing page
 * node.
 */
package app.telemetry;

import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackType;

public class TrackNode {
    private String action;
    private String category;
    /**
     * Subclass constructors set this to the sink timestamp, and the factory copies it into the
     * records it builds.
     */
    private long value;
    private TrackOrigin origin;
    private TrackType type;

    /**
     * setParent and setChild are independent, so setting one link never sets the reverse one, and
     * keeping the two ends consistent is up to callers.
     */
    private TrackNode parent;

    private TrackNode child;

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String str) {
        this.action = str;
    }

    public final void setValue(long j) {
        this.value = j;
    }

    public final long getValue() {
        return this.value;
    }

    public final void setType(TrackType trackType) {
        this.type = trackType;
    }


    public final void setOrigin(TrackOrigin trackOrigin) {
        this.origin = trackOrigin;
    }

    public final TrackOrigin getOrigin() {
        return this.origin;
    }

    public final void setChild(TrackNode trackNode) {
        this.child = trackNode;
    }

    public final TrackNode getChild() {
        return this.child;
    }

    public final void setParent(TrackNode trackNode) {
        this.parent = trackNode;
    }

    public final TrackNode getParent() {
        return this.parent;
    }
}

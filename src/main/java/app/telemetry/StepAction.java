/*
 * The base for step-panel actions. It holds a name, subtitle, icon resource and description, which
 * are set once and exposed through getters. Subclasses call the public constructor, and every one
 * shown passes null as its marker.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StepAction {
    private final String name;
    private final String subtitle;
    private final int iconRes;
    private final String description;
    
    /**
     * Private, so subclasses must go through the five-argument constructor.
     */
    private StepAction(String name, String subtitle, int iconRes, String description) {
        this.name = name;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.description = description;
    }
    
    /**
     * The marker argument is not used; it only delegates to the private constructor.
     */
    public StepAction(String name, String subtitle, int iconRes, String description, DefaultConstructorMarker marker) {
        this(name, subtitle, iconRes, description);
    }
    
    
    public final String getName() {
        return this.name;
    }
    
    public final String getSubtitle() {
        return this.subtitle;
    }
    
    public final int getIconRes() {
        return this.iconRes;
    }
    
    public final String getDescription() {
        return this.description;
    }

}

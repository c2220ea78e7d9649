/*
 * Turns bound data into a view: createView builds it, render updates it, and setVisibility shows
 * or hides it.
 */
package app.telemetry;

import android.view.View;
import android.view.ViewGroup;

public interface Renderer<T> {
    void render(T data);

    void setVisibility(int visibility);

    View createView(ViewGroup parent);
}

/*
 * Immutable value holding rows, columns, spacing and an anchor view, built once and read through
 * getters.
 */
package app.telemetry;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class GridSpec {
    private final int rows;
    private final int columns;
    private final int spacing;
    @NotNull
    private final View anchorView;

    public final int getRows() {
        return this.rows;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final int getSpacing() {
        return this.spacing;
    }

    @NotNull
    public final View getAnchorView() {
        return this.anchorView;
    }

    /**
     * Only anchorView is null-checked; zero or negative counts and spacing are stored without
     * validation.
     */
    public GridSpec(int rows, int columns, int spacing, @NotNull View anchorView) {
        Preconditions2.checkParameterIsNotNull(anchorView, StringDecryptor.decode(""));
        this.rows = rows;
        this.columns = columns;
        this.spacing = spacing;
        this.anchorView = anchorView;
    }
}

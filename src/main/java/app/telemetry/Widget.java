/*
 * Pairs a binding with a renderer. attach connects them and starts the binding, detach disconnects
 * them and stops it, reload forwards to onReload, and createView asks the renderer for its view.
 * attach has to come before any data push, because the binding drops updates while it has no
 * renderer.
 */
package app.telemetry;

import android.view.View;
import android.view.ViewGroup;

public abstract class Widget<T> {
    private BaseBinding<T> binding;
    private Renderer<T> renderer;

    public Widget(BaseBinding<T> binding, Renderer<T> renderer) {
        Preconditions2.checkParameterIsNotNull(binding, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(renderer, StringDecryptor.decode(""));
        this.binding = binding;
        this.renderer = renderer;
    }

    protected final BaseBinding<T> getBinding() {
        return binding;
    }

    public final void attach() {
        binding.setRenderer(renderer);
        binding.onStart();
    }

    public final void detach() {
        binding.clearRenderer(renderer);
        binding.onStop();
    }

    public final void reload() {
        binding.onReload();
    }

    public final View createView(ViewGroup parent) {
        return renderer.createView(parent);
    }

    public abstract String getTitle();
}

package app.telemetry;

public abstract class BaseBinding<T> implements ComponentLifecycle<T> {

    private Renderer<T> renderer;

    public void setRenderer(Renderer<T> renderer) {
        this.renderer = renderer;
    }

    public void clearRenderer(Renderer<T> renderer) {
        if (this.renderer == renderer) {
            this.renderer = null;
        }
    }

    public void setVisibility(int visibility) {
        if (renderer != null) {
            renderer.setVisibility(visibility);
        }
    }

    public void notifyDataChanged() {
        if (renderer != null) {
            renderer.render(getData());
        }
    }

    protected abstract T getData();
}

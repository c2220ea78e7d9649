/*
 * Mutable display text state. Title and subtitle start as empty text, and their setters pass new
 * values through Preconditions2.checkNotNull. visible starts true and is only ever written,
 * through setVisible.
 */
package app.telemetry;

public final class TextState {
    private CharSequence title = (CharSequence) "";
    private CharSequence subtitle = (CharSequence) "";
    private boolean visible = true;

    public final CharSequence getTitle() {
        return this.title;
    }

    public final void setTitle(CharSequence charSequence) {
        Preconditions2.checkNotNull(charSequence, StringDecryptor.decode(""));
        this.title = charSequence;
    }

    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(CharSequence charSequence) {
        Preconditions2.checkNotNull(charSequence, StringDecryptor.decode(""));
        this.subtitle = charSequence;
    }

    public final void setVisible(boolean z) {
        this.visible = z;
    }
}

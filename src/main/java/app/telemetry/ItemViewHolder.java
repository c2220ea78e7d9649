/*
 * Looks up four child views of a list row once, when the holder is built, and keeps them so that a
 * RecyclerView adapter can fill the row without searching the view tree again.
 */
package app.telemetry;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private android.widget.ImageView image;
    private android.widget.TextView title;
    private android.widget.TextView summary;
    private android.widget.TextView help;

    public ItemViewHolder(@org.jetbrains.annotations.NotNull android.view.View view) {
        super(view);
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        // All four lookups follow the same rule: a missing id throws TypeCastException at once,
        // and a view of the wrong type fails the cast, so the row layout must contain all four
        // with matching types.
        android.view.View findViewById = view.findViewById(com.happy.walk.health.money.R.id.a0l);
        if (findViewById == null) {
            throw new kotlin.TypeCastException(StringDecryptor.decode(""));
        }
        this.image = ((android.widget.ImageView) findViewById);
        android.view.View findViewById2 = view.findViewById(com.happy.walk.health.money.R.id.b04);
        if (findViewById2 == null) {
            throw new kotlin.TypeCastException(StringDecryptor.decode(""));
        }
        this.title = ((android.widget.TextView) findViewById2);
        android.view.View findViewById3 = view.findViewById(com.happy.walk.health.money.R.id.atr);
        if (findViewById3 == null) {
            throw new kotlin.TypeCastException(StringDecryptor.decode(""));
        }
        this.summary = ((android.widget.TextView) findViewById3);
        // This id comes from a different R class than the three above, so the row layout must also
        // carry the id defined there.
        android.view.View findViewById4 = view.findViewById(com.norbefen.money.cn.R.id.tv_help);
        if (findViewById4 == null) {
            throw new kotlin.TypeCastException(StringDecryptor.decode(""));
        }
        this.help = ((android.widget.TextView) findViewById4);
    }
    
    /**
     * The getters return the stored views; the fields are set only in the constructor.
     */
    @org.jetbrains.annotations.NotNull
    public final android.widget.ImageView getImage() {
        return this.image;
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.widget.TextView getTitle() {
        return this.title;
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.widget.TextView getSummary() {
        return this.summary;
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.widget.TextView getHelp() {
        return this.help;
    }
}

/*
 * Holds the container view in which a RecyclerView row shows an ad; the lookup happens once, when
 * the holder is built.
 */
package app.telemetry;

public final class AdViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    private android.view.ViewGroup adContainer;
    
    public AdViewHolder(@org.jetbrains.annotations.NotNull android.view.View view) {
        super(view);
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        android.view.View findViewById = view.findViewById(com.daltedex.business.R.id.ad_view);
        // findViewById returns null when the row layout lacks ad_view, and that case throws
        // TypeCastException here; a view that is not a ViewGroup fails the cast below instead.
        if (findViewById == null) {
            throw new kotlin.TypeCastException(StringDecryptor.decode(""));
        }
        this.adContainer = ((android.view.ViewGroup) findViewById);
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.view.ViewGroup getAdContainer() {
        return this.adContainer;
    }
}

// Stand-in for the mediation wrapper's pop-up callback (com.eldedor.android.mediation.wrapper.SimpleCallback), which no
// registry serves: what a pop-up's builder hands it for its request and its show; nothing here calls into it.
package com.eldedor.android.mediation.wrapper;

public interface SimpleCallback {
}

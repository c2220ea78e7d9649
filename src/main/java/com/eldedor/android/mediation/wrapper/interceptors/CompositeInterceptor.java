/*
 * Combines several interceptors into one. opportunity and impression are passed to each member in
 * the order the members were added, and canImpression folds their answers into a single string.
 * Members can be added one at a time or in bulk, and removed. All of this works on a plain
 * ArrayList with no locking.
 */
package com.eldedor.android.mediation.wrapper.interceptors;

import com.eldedor.android.mediation.wrapper.Interceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CompositeInterceptor implements Interceptor {
    /**
     * Duplicates are allowed, so an interceptor added twice is called twice.
     */
    private final ArrayList<Interceptor> interceptors = new ArrayList();

    public final void addAll(List<? extends Interceptor> list) {
        Preconditions2.checkNotNullParameter((Object)list, StringDecryptor.decode(""));
        this.interceptors.addAll(list);
    }

    public final void add(Interceptor interceptor) {
        Preconditions2.checkNotNullParameter((Object)interceptor, StringDecryptor.decode(""));
        this.interceptors.add(interceptor);
    }

    public final void remove(Interceptor interceptor) {
        Preconditions2.checkNotNullParameter((Object)interceptor, StringDecryptor.decode(""));
        // ArrayList.remove(Object) matches by equals and drops at most the first match. Removing
        // an interceptor that is absent does nothing.
        this.interceptors.remove(interceptor);
    }

    @Override
    public void opportunity() {
        // If a member throws, the loop stops, so the members after it are not notified.
        Iterator iterator = this.interceptors.iterator();

        while(iterator.hasNext()) {
            Interceptor interceptor = (Interceptor)iterator.next();
            interceptor.opportunity();
        }

    }

    @Override
    public String canImpression() {
        // This decoded default is the result when the list is empty.
        String result = StringDecryptor.decode("");
        Iterator iterator = this.interceptors.iterator();

        while(iterator.hasNext()) {
            Interceptor interceptor = (Interceptor)iterator.next();
            // Every member is still asked after the result has settled, so each member's
            // canImpression runs on every call.
            String current = interceptor.canImpression();
            // Take the member's verdict unless the combined or the member's verdict is a reserved value
            if (!Preconditions2.areEqual(StringDecryptor.decode(""), result)
                    && !Preconditions2.areEqual(StringDecryptor.decode(""), current)) {
                // Once result equals the first reserved value, the condition is false for all
                // later members, so that value sticks. Otherwise the last member whose verdict is
                // not reserved wins: with answers a then b, neither reserved, the result is b.
                result = current;
            }
        }

        return result;
    }

    @Override
    public void impression() {
        Iterator iterator = this.interceptors.iterator();

        while(iterator.hasNext()) {
            Interceptor interceptor = (Interceptor)iterator.next();
            interceptor.impression();
        }

    }
}

// Stand-in for the maker's business SDK (com.daltedex.business.base): the base fragment whose pages its tracer
// records, each with the extra values the page adds to its records (none unless a page overrides cay()).
package com.daltedex.business.base;

import androidx.fragment.app.Fragment;

import java.util.Map;

public abstract class BBaseFragment extends Fragment {
    /** The extra values this page adds to its trace records. */
    public Map<String, Object> cay() {
        return null;
    }
}

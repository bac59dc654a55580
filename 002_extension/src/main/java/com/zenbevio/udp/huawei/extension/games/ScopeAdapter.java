/*
 * Converts scopes between the HMS Scope type and the platform-neutral UdpScope by copying the
 * scope URI, in single, list and set forms. A single shared instance is made lazily. Null handling
 * differs by form: single and set conversions return null for null input, and the list conversion
 * returns an empty list.
 */
package com.zenbevio.udp.huawei.extension.games;

import com.huawei.hms.support.api.entity.auth.Scope;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.UdpScope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScopeAdapter implements EntityAdapter<Scope, UdpScope> {

    private ScopeAdapter() {

    }

    /**
     * Has no state, so sharing one instance only saves allocations; any instance would give the
     * same results.
     */
    private static ScopeAdapter adapter;

    public static ScopeAdapter getInstance() {
        if (adapter == null) {
            adapter = new ScopeAdapter();
        }
        return adapter;
    }

    @Override
    public UdpScope adapt(Scope scope) {
        // Not null-safe, unlike reverseAdapt: a null Scope throws here.
        return new UdpScope(scope.getScopeUri());
    }

    public Scope reverseAdapt(UdpScope scope) {
        if (scope != null) {
            // Only the URI is copied, so two scopes with the same URI convert to equal-looking
            // objects.
            return new Scope(scope.getScopeUri());
        }
        return null;
    }

    /**
     * Always returns a new mutable list; null input gives an empty list, but a null element inside
     * the list throws.
     */
    public List<Scope> reverseAdapt(List<UdpScope> scopeList) {
        List<Scope> list = new ArrayList<>();
        if (scopeList != null) {
            for (UdpScope scope : scopeList) {
                list.add(new Scope(scope.getScopeUri()));
            }
        }
        return list;
    }

    /**
     * Builds a HashSet, so the order is not kept and duplicates collapse only as far as UdpScope
     * equality allows.
     */
    public Set<UdpScope> setAdapt(Set<Scope> scopeSet) {
        if (scopeSet != null) {
            Set<UdpScope> set = new HashSet<>();
            for (Scope scope : scopeSet) {
                set.add(this.adapt(scope));
            }
            return set;
        }
        return null;
    }
}

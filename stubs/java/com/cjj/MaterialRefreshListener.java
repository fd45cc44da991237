// Small working replacement of the cjj MaterialRefreshListener: told by a MaterialRefreshLayout
// when a refresh starts (by a pull or autoRefresh) and, through onfinish, when it has ended.
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onfinish() {
    }
}

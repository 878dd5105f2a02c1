/*
 * Runnable that, when run, stores a preference through AppContext.setPref using the held key and
 * value, with the literal "true" as the third argument.
 */
package com.zennorix.health.ui.base;

import com.norvivel.core.AppContext;

class AppContextPutRunnable implements Runnable {
    final BaseListFragment fragment;
    final String key;
    final String value ;

    AppContextPutRunnable(BaseListFragment fragment, String key, String value){
        this.fragment = fragment;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        AppContext.setPref(key, value, "true");
    }
}

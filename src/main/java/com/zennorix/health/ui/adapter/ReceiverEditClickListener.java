/*
 * Click handler that opens the receiver edit page for one receiver. It passes the receiver as a
 * Serializable under "receiver" and starts the page for a result with request code 110.
 */
package com.zennorix.health.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Receiver;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class ReceiverEditClickListener implements View.OnClickListener {
    final ReceiverAdapter adapter;
    final Receiver receiver;

     ReceiverEditClickListener(ReceiverAdapter adapter, Receiver receiver){
        this.adapter=adapter;
        this.receiver=receiver;
     }

    public void onClick(View v){
        Bundle bundle = new Bundle();
        bundle.putSerializable("receiver", receiver);
        // The adapter's context is cast to Activity, so it must be one for this click to work.
        Navigator.showSimpleBackForResult(
            (Activity) adapter.context,
            SimpleBackPage.ReceiverEdit,
            bundle, 110);
    }
}

/*
 * Row click handler that, only in select mode, returns the tapped receiver to the caller and
 * closes the Activity. The receiver goes back as RESULT_OK with a "receiver" extra. Outside select
 * mode a click does nothing.
 */
package com.zennorix.health.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennorix.health.bean.Receiver;

class ReceiverSelectClickListener implements View.OnClickListener {
    final ReceiverAdapter adapter;
    final Receiver receiver;

     ReceiverSelectClickListener(ReceiverAdapter adapter, Receiver receiver){
        this.adapter=adapter;
        this.receiver=receiver;
     }

    public void onClick(View v){
        if (adapter.selectMode) {
            Intent data=new Intent();
            // The result must be set before finish so that the caller receives it.
            data.putExtra("receiver", receiver);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, data);
            ((Activity) adapter.context).finish();
        }
    }
}

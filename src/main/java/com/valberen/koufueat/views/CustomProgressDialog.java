/*
 * A borderless, dimmed dialog that shows the custom_progress layout and writes the message string
 * into that layout's text view when the message is not empty.
 */
package com.valberen.koufueat.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.valberen.koufueat.R;

public class CustomProgressDialog extends Dialog{

    TextView messageView;
    String message="";
    int mode=0;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        // A transparent background leaves only the layout visible, and a dim amount of 0.4 darkens
        // what lies behind the dialog by 40 percent.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.4F);
        this.setContentView(R.layout.custom_progress);
        this.setCanceledOnTouchOutside(false);
        this.messageView = (TextView)this.findViewById(R.id.progress_txt);
        // An empty message keeps whatever text the layout defines. message must not be null, since
        // equals is called on it.
        if(!message.equals("")) {
            this.messageView.setText(message);
        }
    }
}

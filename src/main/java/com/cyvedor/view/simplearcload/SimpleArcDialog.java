package com.cyvedor.view.simplearcload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.cyvedor.vr_game.R;

/**
 * Dialog showing a SimpleArcLoader and a text (layout simple_loader_layout), as its
 * ArcConfiguration says. Back closes it.
 */
public class SimpleArcDialog extends Dialog {

    private ArcConfiguration mConfiguration;

    public SimpleArcDialog(Context context) {
        super(context);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_loader_layout);
        if (mConfiguration != null) {
            ((SimpleArcLoader) findViewById(R.id.loader)).setColors(mConfiguration.getColors());
            ((TextView) findViewById(R.id.loadertext)).setText(mConfiguration.getText());
        }
    }
}

/*
 * Shows an arc loading dialog on demand: pressing loaderButtonRandom hides the root layout and
 * shows a SimpleArcDialog. Dismissing the dialog makes the layout visible again.
 */
package com.cyvedor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvedor.base.BaseActivity;
import com.cyvedor.view.simplearcload.ArcConfiguration;
import com.cyvedor.view.simplearcload.SimpleArcDialog;
import com.cyvedor.vr_game.R;

/**
 * Demo Activity class
 */
public class SimpleLoad_MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simpleload_activity_main);

        final LinearLayout mRootView = (LinearLayout) findViewById(R.id.rootlayout);

        // One dialog instance is built and configured once, then shown again on each button press.
        final SimpleArcDialog mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));

        // The dismiss listener is the only place the root layout is made visible again, so the
        // layout stays hidden until the dialog goes away.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mRootView.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.loaderButtonRandom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE keeps the layout's space, so nothing shifts when it becomes visible
                // again.
                mRootView.setVisibility(View.INVISIBLE);
                mDialog.show();
            }
        });
    }
}

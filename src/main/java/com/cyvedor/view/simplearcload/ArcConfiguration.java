package com.cyvedor.view.simplearcload;

import android.content.Context;

import com.cyvedor.vr_game.R;

import java.util.Random;

/**
 * What a SimpleArcDialog shows: the arc colours (one of the colors_1 to colors_4 sets, picked at
 * random) and the text under the loader.
 */
public class ArcConfiguration {

    private static final int[] COLOR_SETS = {R.array.colors_1, R.array.colors_2, R.array.colors_3, R.array.colors_4};

    private int[] mColors;
    private String mText;

    public ArcConfiguration(Context context) {
        mColors = context.getResources().getIntArray(COLOR_SETS[new Random().nextInt(COLOR_SETS.length)]);
        mText = context.getString(R.string.LOADING);
    }

    public int[] getColors() {
        return mColors;
    }

    public String getText() {
        return mText;
    }
}

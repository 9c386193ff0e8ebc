/*
 * Loads a font file from the root of the app's assets and applies it to each instance. It only has
 * the attribute constructor, so this happens whenever the view is inflated from layout XML.
 */
package com.quasaro.walletcashback;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "AvenirNextLTPro-Regular.otf");
        setTypeface(myFont);
    }
}

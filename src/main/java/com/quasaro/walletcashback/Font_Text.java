/*
 * A TextView with three constructors that all call applyFont, so a view built from code or from
 * XML ends up with the same semibold asset font.
 */
package com.quasaro.walletcashback;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Font_Text  extends TextView {
    public Font_Text(Context context) {
        super(context);
        applyFont();
    }
    public Font_Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }
    public Font_Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }
    public void applyFont(){
        // In the layout editor's preview mode the asset is not loaded, so the preview keeps the
        // default typeface.
        if(!isInEditMode()){

            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf");
            setTypeface(font);
        }
    }
}

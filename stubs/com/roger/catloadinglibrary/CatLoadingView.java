// Stand-in for the cat loading dialog: a support DialogFragment showing a plain loading dialog.
package com.roger.catloadinglibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class CatLoadingView extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        return dialog;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}

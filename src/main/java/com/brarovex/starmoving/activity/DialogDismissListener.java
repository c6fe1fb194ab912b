/*
 * Dialog button listener whose click only dismisses the dialog that fired it, whichever button id
 * is passed.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
	
	final StarGridFragment fragment;
	
	DialogDismissListener(StarGridFragment fragmentReference){
		this.fragment = fragmentReference;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	    dialog.dismiss();
	}
	
}

/*
 * Host screen for the star grid. On first launch it shows a StarGridFragment for a default Album
 * and the star list from its intent. Later launches from the menu screen arrive through
 * onNewIntent, because those intents carry the clear-top and single-top flags. Each such intent
 * replaces the fragment with one built from the Album it carries. starList is read only in
 * onCreate, so every later fragment reuses that first list.
 */
package com.brarovex.starmoving.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Album;

import java.util.ArrayList;

public class MainActivity extends Activity{

	private final static String TAG = MainActivity.class.getSimpleName();
	private final String historyKey = "history";
	
	private ArrayList starList = null;
	
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        starList = (ArrayList) getIntent().getSerializableExtra("starList");
        
        // Default query: the same fixed name and folder strings that the menu screen sends for its
        // home button, with a cover path of "-1".
        Album au = new Album("00000000000000", "R^-*(_^R", "-1");
        // The third argument is false here and true in onNewIntent, so it separates the initial
        // grid from grids opened from the menu.
        StarGridFragment fragment = StarGridFragment.newInstance(au, starList, false);
        
        if (fragment != null){
        	getFragmentManager().beginTransaction()
        						.replace(R.id.frame_container, fragment)
        						.commit();
        }// end if
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean res = true;
        // Only the first press of back asks for confirmation. Held-down repeats and every other
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle("Exit Kstar?");
            ad.setMessage("Do you really want to exit?");
            ad.setPositiveButton("예", new FinishActivityListener(this));
            ad.setNegativeButton("아니요", new DialogCancelListener(this));
            // Returning true consumes the back press, so the activity closes only if the positive
            // button's FinishActivityListener does it.
            ad.show();
        }else{
        	res = super.onKeyDown(keyCode, event);
        }
        
        return res;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The incoming intent carries only the Album under "clientparamMD", so the star list kept
        // from onCreate is passed along with it.
        StarGridFragment fragment = StarGridFragment.newInstance((Album) intent.getSerializableExtra("clientparamMD"), starList, true);
        if (fragment != null){
        	getFragmentManager().beginTransaction()
        						.replace(R.id.frame_container, fragment)
        						.commit();
        }
    }
    
}

/*
 * Settings screen that shows a push-notice switch and the saved image history. The switch state
 * lives in default shared preferences as "on" or "off" under the push key. updatePushButton(true)
 * only shows the stored state, and updatePushButton(false) flips it and saves the result. The
 * history is a JSON array string in the same preferences. When it holds at least one entry, a
 * HistoryFragment is placed in a new FrameLayout; otherwise a "no history" text is shown.
 */
package com.brarovex.starmoving.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovex.starmoving.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MyMenuActivity extends Activity implements View.OnClickListener{
	private final static String TAG = MyMenuActivity.class.getSimpleName();
	
	private SharedPreferences preferences;
	private final String pushKey = "push";
	private final String pushOffValue = "off";
	private final String pushOnValue = "on";
	private final String historyKey = "img_history";
	/**
	 * The id given to the runtime FrameLayout so the fragment transaction can target it. It must
	 * not clash with any other view id in this hierarchy.
	 */
	private final int historyLayoutId = 3923739;
	private Button pushButton;
	
	private void loadHistory(){
		LinearLayout llHistory = (LinearLayout) findViewById(R.id.llhistory); 
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String dataStr = preferences.getString(historyKey,null);
		
    	ArrayList<String> arlist = new ArrayList<String>();
    	JSONArray jArray;
		try {
			if(dataStr != null){
				jArray = new JSONArray(dataStr);
				for(int i = 0; i < jArray.length(); i++){
					// optString converts each entry to a string and gives "" instead of throwing,
					// so one odd entry never aborts the loop.
					arlist.add(jArray.optString(i));
				}
			}//if
		} catch (JSONException e) {
			// A parse failure leaves arlist empty, so the no-history text is shown instead.
			e.printStackTrace();
		}
		
		// A stored "[]" parses to zero entries and also takes the no-history branch.
		if((preferences.getString(historyKey,null) != null) && (arlist.size() > 0)){
			FrameLayout fl = new FrameLayout(this);
			fl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			fl.setId(historyLayoutId);
			
			HistoryFragment fragment = HistoryFragment.newInstance("myhistory");

	        if (fragment != null){
	        	getFragmentManager().beginTransaction()
	        	 					.replace(historyLayoutId, fragment)
	        	 					.commit();
	        	// The FrameLayout is added after commit, which works because commit only schedules
	        	// the transaction; it runs later on the main thread, once the container is in the
	        	// hierarchy.
	        	llHistory.addView(fl);
	        }// end if

		}else{
			TextView tv = new TextView(this);
			tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			tv.setBackgroundColor(Color.TRANSPARENT);
			// Padding and the text size are raw numbers: padding in pixels, and setTextSize(float)
			// in scaled pixels.
			tv.setPadding(10,100,10,10);
			tv.setTextSize(20);
			tv.setText(getString(R.string.mymenu_history_not));
			tv.setTextColor(Color.BLACK);
			llHistory.addView(tv);
		}
	}
	
	private void updatePushButton(boolean unchangeToggle){
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		
		// First run: the key is missing, so "on" is saved with a synchronous commit. The reads
		// below then see "on" instead of null.
		if(preferences.getString(pushKey, null) == null){
			pushButton.setBackgroundResource(R.drawable.push_notice_off);
			editor.putString(pushKey, pushOnValue);
			editor.commit();
		}
		
		// Display only. For example, on first run the stored "on" makes the on drawable replace
		// the off one set just above.
		if(unchangeToggle){
			if(preferences.getString(pushKey, null).equals(pushOffValue)){
				pushButton.setBackgroundResource(R.drawable.push_notice_off);
			}else if(preferences.getString(pushKey, null).equals(pushOnValue)){
				pushButton.setBackgroundResource(R.drawable.push_notice_on);
			}
		}else{
			// Toggle: a stored "off" becomes "on" and the reverse. Any other stored value changes
			// nothing, although the commit still runs.
			if(preferences.getString(pushKey, null).equals(pushOffValue)){
				pushButton.setBackgroundResource(R.drawable.push_notice_on);
				editor.putString(pushKey, pushOnValue);
			}else if(preferences.getString(pushKey, null).equals(pushOnValue)){
				pushButton.setBackgroundResource(R.drawable.push_notice_off);
				editor.putString(pushKey, pushOffValue);
			}
			editor.commit();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymenu);

        TextView version = (TextView)findViewById(R.id.text_version);
        version.setText("v2.5.0");
        
        pushButton = (Button) findViewById(R.id.btnSwitch);
        pushButton.setOnClickListener(this);
        
        // Shows the saved switch state without changing it. A click later passes false to flip it.
        updatePushButton(true);
        loadHistory();
	}
	
	@Override
    public void onClick(View v) {
    	switch(v.getId()){
	    	case R.id.btnSwitch:
	    		updatePushButton(false);
	    		break;
    	}
    }//onClick
}

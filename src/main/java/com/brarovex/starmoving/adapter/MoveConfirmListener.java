/*
 * Dialog button handler that WebThumbnailAdapter builds with a fixed URL; pressing it starts an
 * ACTION_VIEW intent for that URL through the adapter's activity.
 */
package com.brarovex.starmoving.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MoveConfirmListener implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
         // Opens the live wallpaper's store page.
         adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moveUrl)));
    }

	final WebThumbnailAdapter adapter;
	/**
	 * The URL is fixed when the listener is built, unlike the viewer handlers that read a position
	 * on click.
	 */
	private final String moveUrl;
	MoveConfirmListener(WebThumbnailAdapter adapter, String moveUrl) {
		this.adapter = adapter;
		this.moveUrl = moveUrl;
	}
}

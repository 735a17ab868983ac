/*
 * Handles WebView navigation for a given context. Any load error shows a long "Connection failed"
 * toast, and sms: links are handed to another app instead of being loaded.
 */
package app.data;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class ErrorWebClient extends WebViewClient {

	public final Context context;

	public ErrorWebClient( Context context ) {
		this.context = context;
	}

	@Override
	public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {
		Toast.makeText(
				context,
				"Connection failed",
				Toast.LENGTH_LONG
		).show();
	}

	/**
	 * Newer request-based callback for API 23 and up, showing the same toast as the older
	 * overload.
	 */
	@Override
	@TargetApi( Build.VERSION_CODES.M )
	public void onReceivedError( WebView view, WebResourceRequest request, WebResourceError error ) {
		Toast.makeText(
				context,
				"Connection failed",
				Toast.LENGTH_LONG
		).show();
	}

	@Override
	public boolean shouldOverrideUrlLoading( WebView view, String url ) {
		// The scheme check ignores case. Returning true stops the WebView from loading the link,
		// and returning false lets it load other URLs itself.
		if ( url.toLowerCase().startsWith( "sms:" ) ) {
			Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
			// Without an installed app that handles the sms: URI, the link does nothing.
			try {
				context.startActivity( intent );
			} catch ( ActivityNotFoundException e ) {
			}
			return true;
		}
		return false;
	}
}

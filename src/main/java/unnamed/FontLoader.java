/*
 * Loads typefaces for a list of font requests synchronously and keeps up to 16 built typefaces in
 * an LRU cache keyed by a caller-supplied string. getFontSync returns a cached typeface when there
 * is one. Otherwise it fetches font info through FontFetcher, folds the fetch status and the
 * per-font result codes into one status, and builds a typeface only when that status is 0. A
 * single-thread executor, a lock object and a request map are also created here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {

	public static final LruCache typefaceCache = new LruCache( 16 );

	public static final ThreadPoolExecutor fontExecutor;

	public static final Object lock;

	public static final SimpleArrayMap requestQueue;

	static {
		FontThreadFactory threadFactory = new FontThreadFactory();
		LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
		TimeUnit timeUnit = TimeUnit.MILLISECONDS;
		// With core size 0, maximum 1 and core timeout allowed, at most one worker runs, and it
		// exits after 10000 ms idle.
		ThreadPoolExecutor executor = new ThreadPoolExecutor( 0, 1,
				10000L, timeUnit, linkedBlockingDeque,
				threadFactory );
		executor.allowCoreThreadTimeOut( true );
		fontExecutor = executor;
		lock = new Object();
		requestQueue = new SimpleArrayMap( 0 );
	}

	/**
	 * Identifier and style form each pair, and pairs are joined with ';'. Identifiers a and b with
	 * style 1 give "a-1;b-1"; an empty list gives "".
	 */
	public static String buildCacheKey( int style, List fontFamily ) {
		StringBuilder sb = new StringBuilder();
		for ( int i = 0; i < fontFamily.size(); i++ ) {
			sb.append( ( (FontRequest) fontFamily.get( i ) ).getIdentifier() );
			sb.append( "-" );
			sb.append( style );
			if ( i < fontFamily.size() - 1 ) {
				sb.append( ";" );
			}
		}
		return sb.toString();
	}

	public static FontResult getFontSync( String str, Context context, List fontFamily, int style ) {
		FontResult result;
		LruCache cache = typefaceCache;
		Trace.beginSection( "getFontSync" );
		try {
			Typeface typeface = (Typeface) cache.get( str );
			if ( typeface != null ) {
				result = new FontResult( typeface );
			}
			else {
				FetchResult fetched;
				try {
					// The fetch can throw NameNotFoundException without declaring it.
					if ( false ) {
						throw (PackageManager.NameNotFoundException) null;
					}
					fetched = FontFetcher.fetch( context, fontFamily );
				}
				catch ( PackageManager.NameNotFoundException e ) {
					return new FontResult( -1 );
				}
				List list = (List) fetched.fonts;
				int i = fetched.status;
				// Fetch status 1 leaves -2. Empty font info gives 1. A nonzero font result code
				// passes through, with negative codes becoming -3. Any other fetch status gives
				// -3.
				int i2 = -2;
				if ( i == 0 ) {
					FontInfo[] infos = (FontInfo[]) list.get( 0 );
					if ( infos == null || infos.length == 0 ) {
						i2 = 1;
					}
					else {
						i2 = 0;
						for ( FontInfo info : infos ) {
							int status = info.getResultCode();
							if ( status != 0 ) {
								i2 = ( status < 0 ) ? -3 : status;
								break;
							}
						}
					}
				}
				else if ( i != 1 ) {
					i2 = -3;
				}

				if ( i2 != 0 ) {
					result = new FontResult( i2 );
				}
				else {
					Typeface created;
					// With several font lists on API 29 and up, a fallback chain is built;
					// otherwise only the first list is used.
					if ( list.size() > 1 && Build.VERSION.SDK_INT >= 29 ) {
						Trace.beginSection( "TypefaceCompat.createFromFontInfoWithFallback" );
						try {
							created = TypefaceFactory.impl.createFromFontInfoWithFallback( context, list, style );
						}
						finally {
							Trace.endSection();
						}
					}
					else {
						FontInfo[] fonts = (FontInfo[]) list.get( 0 );
						Trace.beginSection( "TypefaceCompat.createFromFontInfo" );
						try {
							created = TypefaceFactory.impl.createFromFontInfo( context, fonts, style );
						}
						finally {
							Trace.endSection();
						}
					}
					if ( created != null ) {
						// Only successful builds are cached, so a failed lookup runs again on the
						// next call.
						cache.put( str, created );
						result = new FontResult( created );
					}
					else {
						result = new FontResult( -3 );
					}
				}
			}
		}
		finally {
			Trace.endSection();
		}
		return result;
	}
}

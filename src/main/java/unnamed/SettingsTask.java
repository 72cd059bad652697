/*
 * Runs one of nine jobs chosen by kind: style lookup, context resolution, getting the wallpaper
 * manager, building an icon cache, reloading the main activity, opening encrypted preferences, or
 * showing one of three picker dialogs. Cases 6 and 7 differ only in the sort comparator and in the
 * mode index passed to the adapter, click listener and close action. The default case scans
 * several launcher theme intents for packages with a nonempty app filter. It shows a toast if none
 * are found, and otherwise a list that starts from the saved pack.
 */
package unnamed;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.alvario.mako.R;
import com.alvario.mako.activities.MainActivity;
import com.alvario.mako.activities.SettingsActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * One Callback whose invoke() does a different job for each kind; arg must have the type that
 * kind casts it to.
 */
public final class SettingsTask implements Callback {

	/**
	 * Selects the branch of invoke(); values of 8 and above, and negative values, fall to the
	 * icon-pack picker.
	 */
	public final int kind;

	public final Object arg;

	public SettingsTask( int kind, Object arg ) {
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final java.lang.Object invoke() {
		java.lang.Object thisObj = this.arg;
		switch ( this.kind ) {
			case 0: return StyleHelper.findStyle( ((StyleRequest) thisObj).owner, ((StyleRequest) thisObj).read() ).value;
			case 1: return Platform.instance.resolve( (AppContext) thisObj );
			case 2: return WallpaperManager.getInstance( ((HomeBackgroundManager) thisObj).context );
			case 3: {
				IconResolver resolver = (IconResolver) thisObj;
				java.lang.Object tmp = null;
				try {
					// A throw while loading apps is caught and counted as zero apps.
					tmp = ((AppsProvider) resolver.callback ).loadApps( true ).size();
				}
				catch ( Throwable th ) {
					tmp = new Failure( th );
				}
				// Capacity is twice the app count, with a floor of 200: 150 apps give 300, while
				// 40 apps or a failure give 200.
				int size = ( (Number) ( tmp instanceof Failure ? Integer.valueOf( 0 ) : tmp ) ).intValue() * 2;
				if ( size < 200 ) {
					size = 200;
				}
				return new android.util.LruCache( size );
			}
			case 4:
				// Reloads only when the activity has set its flag; the result is Unit either way.
				if ( ((MainActivity) thisObj).needsReload ) {
					MainActivity.reload( (MainActivity) thisObj );
				}
				return KotlinUnit.INSTANCE;
			case 5: {
				java.lang.Object obj = null;
				MasterKeyBuilder keyBuilder = new MasterKeyBuilder( ((Context) thisObj) );
				int sdkInt = Build.VERSION.SDK_INT;
				// A KeyGenParameterSpec already set conflicts with choosing a key scheme.
				if ( sdkInt >= 23 && keyBuilder.keyGenParameterSpec != null ) {
					Closeables.fail( "KeyScheme set after setting a KeyGenParamSpec" );
				}
				else try {
					// The scheme field is set before the key is built. Below API 23 only the alias
					// is kept, in a KeyReference with a null first argument.
					keyBuilder.keyScheme = 1;
					KeyReference masterKey = sdkInt >= 23 ? KeySpecApi23.create( keyBuilder ) : new KeyReference( null, keyBuilder.keyAlias );
					String alias = masterKey.alias;
					// Preference names use deterministic AES256_SIV, so the same name always
					// encrypts to the same stored key. Values use AES256_GCM. Both keysets are stored
					// in "secure_settings" too, under androidx's names
					// (__androidx_security_crypto_encrypted_prefs_key_keyset__ and ..._value_keyset__).
					// Renaming the file would leave existing keysets and entries unfound.
					obj = EncryptedSharedPreferences.create( "secure_settings", alias, (Context) thisObj, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM );
				}
				catch ( GeneralSecurityException | IOException e ) {
					// Key or file failures surface as an unchecked IllegalStateException wrapping
					// the cause.
					throw new IllegalStateException( e );
				}
				return obj;
			}
			case 6: {
				SettingsViewBinder binder = (SettingsViewBinder) thisObj;
				SettingsActivity activity = binder.activity;
				View inflate = activity.getLayoutInflater().inflate( R.layout.dialog_pick_clock_app, null );
				StyleHelper.applyStyle( activity, inflate );
				Dialog dialog2 = new Dialog( activity );
				dialog2.setContentView( inflate );
				dialog2.setCancelable( true );
				ListView listView = inflate.findViewById( R.id.app_list );
				View findViewById = inflate.findViewById( R.id.close_button );
				AppsProvider provider = activity.appsProvider;
				// The provider must be set before the picker opens. The throw null that follows
				// ends the branch even if throwUninitialized returns.
				if ( provider == null ) {
					Closeables.throwUninitialized( "appsProvider" );
					throw null;
				}
				// The adapter and the click listener get the same sorted list, so a clicked
				// position maps to the item shown.
				List apps = kotlin.collections.CollectionsKt.sortedWith( provider.loadApps( true ), new SortComparator( 5 ) );
				listView.setAdapter( new AppListAdapter( apps, binder, 0 ) );
				listView.setOnItemClickListener( new AppItemClickListener( apps, binder, dialog2, 0 ) );
				findViewById.getClass();
				DismissDialogCallable closeAction = new DismissDialogCallable( dialog2, 0 );
				findViewById.setOnClickListener( new ButtonClickListener( findViewById, 2, closeAction) );
				dialog2.show();
				Window window = dialog2.getWindow();
				if ( window != null ) {
					// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full
					// width and is as tall as its content.
					window.setLayout( -1, -2 );
				}
				return KotlinUnit.INSTANCE;
			}
			case 7: {
				SettingsViewBinder binder = (SettingsViewBinder) thisObj;
				SettingsActivity activity2 = binder.activity;
				View inflate2 = activity2.getLayoutInflater().inflate( R.layout.dialog_pick_clock_app, null );
				StyleHelper.applyStyle( activity2, inflate2 );
				Dialog dialog3 = new Dialog( activity2 );
				dialog3.setContentView( inflate2 );
				dialog3.setCancelable( true );
				ListView listView2 = inflate2.findViewById( R.id.app_list );
				View findViewById2 = inflate2.findViewById( R.id.close_button );
				AppsProvider provider2 = activity2.appsProvider;
				if ( provider2 == null ) {
					Closeables.throwUninitialized( "appsProvider" );
					throw null;
				}
				// Same steps as case 6, but with comparator 6 and mode 1 for the adapter, listener
				// and close action.
				List apps2 = kotlin.collections.CollectionsKt.sortedWith( provider2.loadApps( true ), new SortComparator( 6 ) );
				listView2.setAdapter( new AppListAdapter( apps2, binder, 1 ) );
				listView2.setOnItemClickListener( new AppItemClickListener( apps2, binder, dialog3, 1 ) );
				findViewById2.getClass();
				DismissDialogCallable closeAction = new DismissDialogCallable( dialog3, 1 );
				findViewById2.setOnClickListener( new ButtonClickListener( findViewById2, 2, closeAction) );
				dialog3.show();
				Window window2 = dialog3.getWindow();
				if ( window2 != null ) {
					window2.setLayout( -1, -2 );
				}
				return KotlinUnit.INSTANCE;
			}
			default: {
				SettingsViewBinder binder = (SettingsViewBinder) thisObj;
				SettingsActivity activity3 = binder.activity;
				IconResolver resolver = activity3.getIconManager();
				PackageManager packageManager = (PackageManager) resolver.packageManager;
				// The LinkedHashSet keeps each package once, in discovery order, so a package
				// found under several theme actions becomes a single pack.
				AbstractCollection packageNames = new LinkedHashSet();
				ArrayList packs = new ArrayList();
				for ( String action : (List<String>) ArrayUtils.listOf( new String[]{ "org.adw.launcher.THEMES", "com.novalauncher.THEME", "com.anddoes.launcher.THEME", "com.teslacoilsw.launcher.THEME", "com.gau.go.launcherex.theme" } ) ) {
					Intent intent = new Intent( action );
					java.lang.Iterable iterable = null;
					int sdk = Build.VERSION.SDK_INT;
					// API 33 added the ResolveInfoFlags overload; older releases use the int flags
					// form.
					if ( sdk >= 33 ) {
						iterable = packageManager.queryIntentActivities( intent, PackageManager.ResolveInfoFlags.of( 0 ) );
						iterable.getClass();
					}
					else {
						iterable = packageManager.queryIntentActivities( intent, 0 );
						iterable.getClass();
					}
					for ( Object item : iterable ) {
						ResolveInfo resolveInfo = (ResolveInfo) item;
						ActivityInfo activityInfo = resolveInfo.activityInfo;
						if ( activityInfo != null ) {
							String name = activityInfo.packageName;
							if ( name != null && packageNames.add( name ) ) {
								// Filters are stored per package in the resolver's map, so
								// loadAppFilter runs once per package while an entry exists.
								LinkedHashMap filterCache = (LinkedHashMap) resolver.pending;
								Object filter = filterCache.get( name );
								if ( filter == null ) {
									filter = resolver.loadAppFilter( name );
									filterCache.put( name, filter );
								}
								// Packages whose filter map is empty are not offered as packs.
								if ( !((Map) filter).isEmpty() ) {
									String label = resolver.getAppLabel( name );
									if ( label == null ) {
										label = name;
									}
									Drawable drawable = null;
									// If loading the icon fails, the pack is still listed, just
									// without a drawable.
									try {
										drawable = packageManager.getApplicationIcon( name );
									}
									catch ( Throwable error ) {
										drawable = null;
									}
									packs.add( new IconPack( name, label, drawable ) );
								}
							}
						}
					}
				}
				List iconPacks = kotlin.collections.CollectionsKt.sortedWith( packs, new SortComparator(3) );
				// With no packs found, only a short toast appears and no dialog opens.
				if ( iconPacks.isEmpty() ) {
					Toast.makeText( activity3, activity3.getString( R.string.toast_no_icon_pack_found ), Toast.LENGTH_SHORT ).show();
					return KotlinUnit.INSTANCE;
				}
				View inflate3 = activity3.getLayoutInflater().inflate( R.layout.dialog_pick_icon_pack, null );
				StyleHelper.applyStyle( activity3, inflate3 );
				Dialog dialog4 = new Dialog( activity3 );
				dialog4.setContentView( inflate3 );
				dialog4.setCancelable( true );
				ListView listView3 = inflate3.findViewById( R.id.icon_pack_list );
				View findViewById3 = inflate3.findViewById( R.id.close_button );
				// The holder starts as the saved pack package, or "" when none is stored. It is
				// shared by the adapter and the click listener.
				ValueHolder selected = new ValueHolder();
				String savedPackage = activity3.getSettings().preferences.getString( "apps:icon_pack_package", "" );
				selected.value = savedPackage != null ? savedPackage : "";
				IconPackAdapter adapter = new IconPackAdapter( iconPacks, binder, selected );
				listView3.setAdapter( adapter );
				listView3.setOnItemClickListener( new IconPackClickListener( iconPacks, binder, selected, adapter ) );
				findViewById3.getClass();
				CloseAction closeAction = new CloseAction( binder, dialog4, 1 );
				findViewById3.setOnClickListener( new ButtonClickListener( findViewById3, 2, closeAction) );
				dialog4.show();
				Window window3 = dialog4.getWindow();
				if ( window3 != null ) {
					window3.setLayout( -1, -2 );
				}
				return KotlinUnit.INSTANCE;
			}
		}
	}
}

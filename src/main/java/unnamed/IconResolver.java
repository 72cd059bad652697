/*
 * Gathers several unrelated jobs behind one class, and each constructor decides what the six
 * Object fields hold, so each method casts them to the types its own constructor stored. The
 * no-argument constructor fills the fields with drawable id arrays that getTintList checks to pick
 * AppCompat tint lists. The AppContext constructor supports loadIcon, which looks in an LRU cache,
 * then builds an icon from a monochrome recolor, an icon-pack appfilter mapping or the provider's
 * default icon, and caches it. The MainActivity/SettingsCallback constructor supports
 * updateBatteryInfo, which builds a " :: "-joined battery line and passes it to the callback.
 * create validates a key's prefix type against its id.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.graphics.ColorUtils;

import com.alvario.mako.R;
import com.alvario.mako.activities.MainActivity;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class IconResolver {
	// What each field holds depends on the constructor that built the instance.
	public final Object context;
	public final Object callback;
	public final Object trackHeight;
	public Object packageManager;
	public final Object cache;
	/**
	 * pending holds the per-pack appfilter maps in icon mode, a BatteryReceiver or ClockTicker in
	 * the battery and TextView modes, an int array in tint mode and the id requirement in key
	 * mode.
	 */
	public final Object pending;

	/**
	 * Linear scan; an empty array always gives false.
	 */
	public static boolean containsId(final int[] ids, final int id) {
		for (final int current : ids) {
			if (current == id) return true;
		}
		return false;
	}

	/**
	 * A RAW prefix type must come with a null id, and every other type must come with an id; a
	 * mismatch is reported through Logger.fail and null is returned instead of an instance.
	 */
	public static IconResolver create(final String str, final KeyParams keyParams, final KeyData.KeyMaterialType rawKeyValue, final OutputPrefixType outputPrefixType, final Integer num) {
		if (outputPrefixType == OutputPrefixType.RAW) {
			if (num != null) {
				Logger.fail("Keys with output prefix type raw should not have an id requirement.");
				return null;
			}
		} else if (num == null) {
			Logger.fail("Keys with output prefix type different from raw should have an id requirement.");
			return null;
		}
		return new IconResolver(str, keyParams, rawKeyValue, outputPrefixType, num);
	}

	/**
	 * Builds a four-state button tint: disabled uses the disabled form of colorButtonNormal,
	 * pressed and focused put colorControlHighlight over the tint with compositeColors, and every
	 * other state uses the tint itself.
	 */
	public static ColorStateList buildTintList(final Context context, final int tint) {
		final int[] colors = new int[4];
		final int base = ThemeAttrs.getThemeAttrColor(context, R.attr.colorControlHighlight);
		colors[0] = ThemeAttrs.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
		colors[1] = ColorUtils.compositeColors(base, tint);
		colors[2] = ColorUtils.compositeColors(base, tint);
		colors[3] = tint;

		// ColorStateList takes the first state set that matches, so EMPTY_STATE_SET must stay last
		// as the catch-all; moved earlier, it would hide the pressed and focused colors.
		final int[][] stateSets = {ThemeAttrs.DISABLED_STATE_SET, ThemeAttrs.PRESSED_STATE_SET, ThemeAttrs.FOCUSED_STATE_SET, ThemeAttrs.EMPTY_STATE_SET};

		return new ColorStateList(stateSets, colors);
	}

	/**
	 * Puts a PorterDuff color filter for the tint on the drawable; a null mode falls back to
	 * DefaultTintMode.DEFAULT_MODE.
	 */
	public static void applyTint(final Drawable drawable, final int tint, PorterDuff.Mode mode) {
		// mutate() gives this drawable its own state, so the filter does not spread to other
		// drawables built from the same resource.
		final Drawable wrapped = drawable.mutate();
		if (mode == null) mode = DefaultTintMode.DEFAULT_MODE;
		final PorterDuff.Mode defaultMode = DefaultTintMode.DEFAULT_MODE;
		final PorterDuffColorFilter filter;
		// The shared filter lookup is done while holding the DefaultTintMode class lock.
		synchronized (DefaultTintMode.class) {
			filter = ResourceManagerInternal.getPorterDuffColorFilter(tint, mode);
		}
		wrapped.setColorFilter(filter);
	}

	/**
	 * Builds a three-layer rating-bar drawable from the AppCompat star icons, each layer px by px,
	 * where px is the dimension resource passed as size.
	 */
	public static LayerDrawable createRatingDrawable(final ResourceManagerInternal loader, final Context context, final int size) {
		final int px = context.getResources().getDimensionPixelSize(size);
		final Drawable star = loader.getDrawable(context, R.drawable.abc_star_black_48dp);
		final Drawable half = loader.getDrawable(context, R.drawable.abc_star_half_black_48dp);
		final BitmapDrawable filledDrawable;
		final BitmapDrawable emptyDrawable;
		// A star that is already a bitmap of exactly px by px is reused; any other drawable is
		// first drawn into a new px-by-px ARGB bitmap, and then the first and third layers share
		// that bitmap.
		if (star instanceof BitmapDrawable bitmap && bitmap.getIntrinsicWidth() == px && bitmap.getIntrinsicHeight() == px) {
			filledDrawable = bitmap;
			emptyDrawable = new BitmapDrawable(bitmap.getBitmap());
		} else {
			final Bitmap emptyBitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
			final Canvas emptyCanvas = new Canvas(emptyBitmap);
			star.setBounds(0, 0, px, px);
			star.draw(emptyCanvas);
			filledDrawable = new BitmapDrawable(emptyBitmap);
			emptyDrawable = new BitmapDrawable(emptyBitmap);
		}
		// Repeating on X lets one star bitmap tile across the width of the rating bar.
		emptyDrawable.setTileModeX(Shader.TileMode.REPEAT);

		final Drawable halfDrawable;
		if (half instanceof BitmapDrawable bitmap && bitmap.getIntrinsicWidth() == px && bitmap.getIntrinsicHeight() == px) {
			halfDrawable = bitmap;
		} else {
			final Bitmap halfBitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
			final Canvas halfCanvas = new Canvas(halfBitmap);
			half.setBounds(0, 0, px, px);
			half.draw(halfCanvas);
			halfDrawable = new BitmapDrawable(halfBitmap);
		}

		// The ids let a rating bar find its background, secondary-progress and progress layers;
		// layer indexes 0, 1 and 2 must match the array order above.
		final LayerDrawable ratingDrawable = new LayerDrawable(new Drawable[] { filledDrawable, halfDrawable, emptyDrawable });
		ratingDrawable.setId(0, android.R.id.background);
		ratingDrawable.setId(1, android.R.id.secondaryProgress);
		ratingDrawable.setId(2, android.R.id.progress);
		return ratingDrawable;
	}

	/**
	 * Draws the source into a square bitmap and then redraws that bitmap through a color matrix
	 * that recolors it toward the tint and keeps alpha unchanged.
	 */
	public BitmapDrawable toMonochrome(final Drawable source, final int tint) {
		final Context context = (AppContext) this.context;
		final int screenW = 72;
		final int targetW = (int) (screenW * context.getResources().getDisplayMetrics().density);
		// The side is 72 dp in pixels but at least 96: density 2.0 gives 144, density 1.0 gives
		// 72, which is raised to 96.
		final int drawSize = targetW >= 96 ? targetW : 96;

		final Bitmap intermediate = Bitmap.createBitmap(drawSize, drawSize, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(intermediate);

		// The caller's bounds are restored in finally, so the source keeps its layout even when
		// draw throws.
		final Rect originalBounds = new Rect(source.getBounds());
		try {
			source.setBounds(0, 0, drawSize, drawSize);
			source.draw(canvas);
		} finally {
			source.setBounds(originalBounds);
		}

		final float r = Color.red(tint) / 255f;
		final float g = Color.green(tint) / 255f;
		final float b = Color.blue(tint) / 255f;

		// Maps the luminance of each pixel onto the tint color.
		final float[] colorMatrix = new float[] {
				0.40365f * r,  0.79245f * r,  0.1539f * r,  0f,  r * -44.625004f,
				0.40365f * g,  0.79245f * g,  0.1539f * g,  0f,  g * -44.625004f,
				0.40365f * b,  0.79245f * b,  0.1539f * b,  0f,  -44.625004f * b,
				0f,            0f,            0f,           1f,  0f
		};

		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(colorMatrix)));

		// A second bitmap is needed because the filter is applied while drawing the first bitmap
		// through the paint.
		final Bitmap output = Bitmap.createBitmap(drawSize, drawSize, Bitmap.Config.ARGB_8888);
		final Canvas outCanvas = new Canvas(output);
		outCanvas.drawBitmap(intermediate, 0f, 0f, paint);

		return new BitmapDrawable(context.getResources(), output);
	}

	/**
	 * Returns a launcher entry's icon according to the icon-source setting, using a cache keyed by
	 * every input that can change the result.
	 */
	public Drawable loadIcon(final NamedEntry entry) {
		final LazyValue cache = (LazyValue) this.cache;
		final AppSettings prefs = (AppSettings) this.trackHeight;
		final Context context = (AppContext) this.context;
		final AppsProvider callback = (AppsProvider) this.callback;

		final LauncherEntry launcherApp = entry instanceof LauncherEntry ? (LauncherEntry) entry : null;

		// Entries that are not launcher entries skip the cache and settings and get the provider's
		// icon directly.
		if (launcherApp == null) return callback.getIcon(entry);

		final LauncherActivityInfo app = launcherApp.activityInfo;

		final String iconPack = prefs.getIconSource();
		final String storedIconPack = prefs.preferences.getString("apps:icon_pack_package", "");
		// A missing icon-pack preference is treated as the empty string, which the blank check
		// below skips.
		final String selectedIconPack = storedIconPack != null ? storedIconPack : "";

		final int tint;
		if (iconPack.equals("monochrome")) {
			final AppSettings theme = AppSettings.Companion.getInstance(context);
			// Only monochrome mode resolves a tint; other modes use 0, which still takes part in
			// the key.
			tint = MonochromeTheme.resolve(context, theme.getThemeName()).color;
		} else {
			tint = 0;
		}

		// E.g. "monochrome::<tint>:com.example.app:com.example.app.Main:<user hash>", so changing
		// the source, pack, theme tint or user misses the old entry.
		final String cacheKey = iconPack + ":" + selectedIconPack + ":" + tint + ":" + launcherApp.packageName
				+ ":" + app.getComponentName().getClassName() + ":" + launcherApp.user.hashCode();

		final android.util.LruCache iconCache = (android.util.LruCache) cache.getValue();
		final Drawable cached = (Drawable) iconCache.get(cacheKey);
		// A hit returns a new mutated copy built from the cached drawable's constant state, so a
		// caller that changes bounds or tint does not alter the cached instance; the cached object
		// is returned only when no copy can be made.
		if (cached != null) {
			final Drawable.ConstantState state = cached.getConstantState();
			final Drawable fresh = state != null ? state.newDrawable(context.getResources()) : null;
			final Drawable mutated = fresh != null ? fresh.mutate() : null;
			return mutated != null ? mutated : cached;
		}

		Drawable baseIcon = null;
		if (iconPack.equals("monochrome")) {
			baseIcon = callback.getIcon(entry);
			baseIcon = resolveMonochrome(baseIcon, tint);
		} else if (iconPack.equals("icon_pack") && !StringUtils.isBlank(selectedIconPack)) {
			baseIcon = resolveIconPack(selectedIconPack, app.getComponentName());
		}

		// A failed monochrome or icon-pack lookup, or any other source value, falls back to the
		// provider's icon.
		if (baseIcon == null) baseIcon = callback.getIcon(entry);

		// The cache keeps the base drawable; the caller gets a copy made in the same way as for a
		// hit.
		iconCache.put(cacheKey, baseIcon);

		final Drawable.ConstantState state = baseIcon.getConstantState();
		final Drawable fresh = state != null ? state.newDrawable(context.getResources()) : null;
		final Drawable mutated = fresh != null ? fresh.mutate() : null;
		return mutated != null ? mutated : baseIcon;
	}

	// Uses the adaptive icon's monochrome layer when available, else recolors the foreground
	// layer or the whole icon with the tint. Returns null on failure.
	private Drawable resolveMonochrome(final Drawable source, final int tint) {
		final int sdk = Build.VERSION.SDK_INT;
		// AdaptiveIconDrawable exists from API 26, so on older devices adaptive stays null and
		// only the plain recolor path runs.
		final AdaptiveIconDrawable adaptive = sdk >= 26 && source instanceof AdaptiveIconDrawable ? (AdaptiveIconDrawable) source : null;

		// getMonochrome is called only on API 33 and above; a null monochrome layer falls through
		// to the recolor path below.
		if (sdk >= 33) {
			final Drawable monochrome = adaptive != null ? adaptive.getMonochrome() : null;
			if (monochrome != null) {
				final Drawable.ConstantState state = monochrome.getConstantState();
				final Drawable copy = state != null ? state.newDrawable() : null;
				final Drawable mutated = copy != null ? copy.mutate() : null;
				final Drawable working = mutated != null ? mutated : monochrome;
				working.setTint(tint);
				// An inset of -25% a side draws the layer at 1.5 times its size.
				return new android.graphics.drawable.InsetDrawable(working, -0.25f);
			}
		}
		final Object result;
		try {
			// For adaptive icons the foreground layer is recolored when present, so the background
			// layer does not end up as a solid tinted square.
			if (adaptive != null) {
				final Drawable fg = adaptive.getForeground();
				final BitmapDrawable mono = toMonochrome(fg != null ? fg : source, tint);
				result = new android.graphics.drawable.InsetDrawable(mono, -0.25f);
			} else {
				result = toMonochrome(source, tint);
			}
		} catch (final Throwable t) {
			return null;
		}
		return result instanceof Failure ? null : (Drawable) result;
	}

	// Resolves the named icon out of an icon-pack package, or null if it can't be found.
	private Drawable resolveIconPack(final String selectedIconPack, final ComponentName lookup) {
		// One parsed appfilter map is kept per pack package name for the life of this instance.
		final LinkedHashMap<String, Map<String, String>> packs = (LinkedHashMap<String, Map<String, String>>) this.pending;
		Map<String, String> appFilter = packs.get(selectedIconPack);
		// The map is loaded only when absent; an empty result is stored too, so a pack with no
		// usable appfilter is not parsed again on each icon lookup.
		if (appFilter == null) {
			appFilter = loadAppFilter(selectedIconPack);
			packs.put(selectedIconPack, appFilter);
		}

		String drawableName = null;
		if (!appFilter.isEmpty()) {
			// Candidate keys are tried in buildKeys order and the first mapped drawable name wins.
			for (final String key : buildKeys(lookup)) {
				drawableName = appFilter.get(key);
				if (drawableName != null) break;
			}
		}
		if (drawableName == null) return null;

		final Object result;
		try {
			final Resources packRes = ((PackageManager) this.packageManager).getResourcesForApplication(selectedIconPack);
			// getIdentifier returns 0 when no resource is found, so the drawable type is tried
			// first, then mipmap, and null is returned when neither exists.
			int resId = packRes.getIdentifier(drawableName, "drawable", selectedIconPack);
			if (resId == 0) resId = packRes.getIdentifier(drawableName, "mipmap", selectedIconPack);
			result = resId != 0 ? packRes.getDrawable(resId, null) : null;
		} catch (final Throwable t) {
			return null;
		}
		return result instanceof Failure ? null : (Drawable) result;
	}

	/**
	 * Any failure, such as a package that is not installed, yields null instead of a label.
	 */
	public String getAppLabel(final String packageName) {
		final PackageManager pm = (PackageManager) this.packageManager;
		final Object result;
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (final Throwable t) {
			result = new Failure(t);
		}
		return result instanceof Failure ? null : (String) result;
	}

	/**
	 * Returns the tint list AppCompat should use for a given drawable id, or null when the id has
	 * no special tint; it relies on the int arrays set by the no-argument constructor.
	 */
	public ColorStateList getTintList(final Context context, final int resId) {
		if (resId == R.drawable.abc_edit_text_material) return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
		if (resId == R.drawable.abc_switch_track_mtrl_alpha) return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
		if (resId == R.drawable.abc_switch_thumb_material) {
		final int[][] stateSets = new int[3][];
		final int[] colors = new int[3];

		final ColorStateList colorList = ThemeAttrs.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
		// A stateful thumb list supplies its own disabled and default colors; otherwise both are
		// derived from colorSwitchThumbNormal. In both cases the states go disabled, checked, then
		// default, and the checked color is colorControlActivated.
		if (colorList != null && colorList.isStateful()) {
			stateSets[0] = ThemeAttrs.DISABLED_STATE_SET;
			colors[0] = colorList.getColorForState(ThemeAttrs.DISABLED_STATE_SET, 0);
			stateSets[1] = ThemeAttrs.CHECKED_STATE_SET;
			colors[1] = ThemeAttrs.getThemeAttrColor(context, R.attr.colorControlActivated);
			stateSets[2] = ThemeAttrs.EMPTY_STATE_SET;
			colors[2] = colorList.getDefaultColor();
		} else {
			stateSets[0] = ThemeAttrs.DISABLED_STATE_SET;
			colors[0] = ThemeAttrs.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
			stateSets[1] = ThemeAttrs.CHECKED_STATE_SET;
			colors[1] = ThemeAttrs.getThemeAttrColor(context, R.attr.colorControlActivated);
			stateSets[2] = ThemeAttrs.EMPTY_STATE_SET;
			colors[2] = ThemeAttrs.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
		}

		return new ColorStateList(stateSets, colors);
		}
		if (resId == R.drawable.abc_btn_default_mtrl_shape) return buildTintList(context, ThemeAttrs.getThemeAttrColor(context, R.attr.colorButtonNormal));
		if (resId == R.drawable.abc_btn_borderless_material) return buildTintList(context, 0);
		if (resId == R.drawable.abc_btn_colored_material) return buildTintList(context, ThemeAttrs.getThemeAttrColor(context, R.attr.colorAccent));
		if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
		// These membership checks cast callback, cache and pending to int[], so they only work on
		// an instance built by the no-argument constructor.
		if (containsId((int[]) this.callback, resId)) return ThemeAttrs.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
		if (containsId((int[]) this.cache, resId)) return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
		if (containsId((int[]) this.pending, resId)) return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
		if (resId == R.drawable.abc_seekbar_thumb_material) return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
		return null;
	}

	/**
	 * Reads a pack's component-to-drawable map, first from its res/xml appfilter resource and
	 * then, if that gives nothing, from assets/appfilter.xml; every failure ends in an empty map
	 * rather than an exception.
	 */
	public Map<String, String> loadAppFilter(final String packageName) {
		final Map empty = java.util.Collections.EMPTY_MAP;
		Map<String, String> result = null;

		Object fromPackage = null;
		try {
			final Resources packs = ((PackageManager) this.packageManager).getResourcesForApplication(packageName);
			final int resId = packs.getIdentifier("appfilter", "xml", packageName);
			// Resource id 0 means the pack has no appfilter XML resource, so the result is set to
			// empty and the parse result is not consulted.
			if (resId == 0) {
				result = empty;
			} else {
				final XmlResourceParser parser = packs.getXml(resId);
				try {
					fromPackage = parseAppFilter(parser);
				} finally {
					// The parser is closed in finally, so it is released even when parsing throws.
					parser.close();
				}
			}
		} catch (final Throwable t) {
			fromPackage = new Failure(t);
		}
		if (result == null) {
			// A failed lookup or parse leaves a Failure, which turns into the empty map.
			result = Failure.exceptionOrNull(fromPackage) != null ? empty : (Map<String, String>) fromPackage;
		}

		// A non-empty map from resources is final; the assets file is read only when the resource
		// path gave nothing.
		if (!result.isEmpty()) return result;

		// Fall back to an appfilter.xml shipped in the pack's assets.
		Object fromAssets;
		try {
			// The pack's assets are reached through a package context opened for that package.
			final InputStream stream = ((AppContext) this.context).createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getAssets().open("appfilter.xml");
			try {
				final XmlPullParser parser = Xml.newPullParser();
				parser.setInput(stream, "utf-8");
				fromAssets = parseAppFilter(parser);
			} catch (final Throwable t) {
				// On a parse error the stream is closed with the error attached, then the error is
				// rethrown into the outer catch, which records a Failure.
				Closeables.closeFinally(stream, t);
				throw t;
			}
			Closeables.closeFinally(stream, null);
		} catch (final Throwable t) {
			fromAssets = new Failure(t);
		}
		return Failure.exceptionOrNull(fromAssets) == null ? (Map<String, String>) fromAssets : empty;
	}

	/**
	 * Walks the whole document from the parser's current event and collects each item tag, matched
	 * case-insensitively, whose component normalizes and whose drawable is not blank.
	 */
	public static LinkedHashMap<String, String> parseAppFilter(final XmlPullParser parser) throws IOException, XmlPullParserException {
		final LinkedHashMap<String, String> result = new LinkedHashMap<>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) continue;
			final String name = parser.getName();
			if (name != null && name.equalsIgnoreCase("item")) {
				final String componentStr = parser.getAttributeValue(null, "component");
				final String drawableName = parser.getAttributeValue(null, "drawable");
				final String component = normalizeComponent(componentStr);
				if (component != null && drawableName != null && !StringUtils.isBlank(drawableName)) {
					// The drawable name is trimmed; a later item for the same normalized component
					// replaces the earlier value and keeps its first position.
					result.put(component, StringUtils.trim(drawableName).toString());
				}
			}
		}
		return result;
	}

	/**
	 * Turns a component string into a lower-case "package/full.class" key: "
	 * ComponentInfo{com.Example.App/.Main} " trims, loses its wrapper, splits at the slash,
	 * expands ".Main" to "com.Example.App.Main" and becomes
	 * "com.example.app/com.example.app.main".
	 */
	public static String normalizeComponent(final String input) {
		if (input == null || StringUtils.isBlank(input)) return null;
		String value = StringUtils.trim(input).toString();
		if (StringUtils.startsWith(value, "ComponentInfo{", false) && value.endsWith("}")) {
			value = StringUtils.removeSuffix(StringUtils.removePrefix(value, "ComponentInfo{"), "}");
		}

		final int slash = value.indexOf('/');
		// A missing slash, a leading slash (empty package) or a trailing slash (empty class) gives
		// null.
		if (slash <= 0 || slash == value.length() - 1) return null;

		final String pkg = StringUtils.trim(value.substring(0, slash)).toString();
		final String cls = StringUtils.trim(value.substring(slash + 1)).toString();

		if (pkg.length() == 0 || cls.length() == 0) return null;

		final String normCls;
		// A relative class gets the package prepended, a class already starting with the package
		// is kept, and any other class is joined to the package with a dot.
		if (StringUtils.startsWith(cls, ".", false)) normCls = pkg.concat(cls);
		else if (StringUtils.startsWith(cls, pkg, false)) normCls = cls;
		else normCls = pkg + "." + cls;

		final Locale locale = Locale.ROOT;

		String string = pkg.toLowerCase(locale);
		String string2 = normCls.toLowerCase(locale);

		return string + "/" + string2;
	}

	/**
	 * Builds lookup keys from the full and the package-relative class name, each with and without
	 * the ComponentInfo wrapper. For com.example.app/com.example.app.Main the short form is
	 * ".Main", and all four forms normalize to the same key.
	 */
	private static Iterable<String> buildKeys(final ComponentName component) {
		final String pkg = component.getPackageName();
		final String cls = component.getClassName();
		final String shortCls = StringUtils.startsWith(cls, pkg.concat("."), false) ? StringUtils.removePrefix(cls, pkg) : cls;

		final ArrayList<String> candidates = new ArrayList<>();
		final Iterable<String> inputs = (Iterable<String>) ArrayUtils.listOf(new String[]{
				"ComponentInfo{" + pkg + "/" + cls + "}",
				"ComponentInfo{" + pkg + "/" + shortCls + "}",
				pkg + "/" + cls,
				pkg + "/" + shortCls
		});
		for (final String input : inputs) {
			final String key = normalizeComponent(input);
			if (key != null) candidates.add(key);
		}
		// The LinkedHashSet drops duplicate keys but keeps the first-seen order used by
		// resolveIconPack.
		return (Iterable<String>) kotlin.collections.CollectionsKt.toList(new LinkedHashSet<>(candidates));
	}

	/**
	 * Tint-lookup mode: every field holds an array of AppCompat drawable ids for getTintList.
	 */
	public IconResolver() {
		this.context = new int[] {
			R.drawable.abc_textfield_search_default_mtrl_alpha,
			R.drawable.abc_textfield_default_mtrl_alpha,
			R.drawable.abc_ab_share_pack_mtrl_alpha
		};
		this.callback = new int[] {
			R.drawable.abc_ic_commit_search_api_mtrl_alpha,
			R.drawable.abc_seekbar_tick_mark_material,
			R.drawable.abc_ic_menu_share_mtrl_alpha,
			R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
			R.drawable.abc_ic_menu_cut_mtrl_alpha,
			R.drawable.abc_ic_menu_selectall_mtrl_alpha,
			R.drawable.abc_ic_menu_paste_mtrl_am_alpha
		};
		this.trackHeight = new int[] {
			R.drawable.abc_textfield_activated_mtrl_alpha,
			R.drawable.abc_textfield_search_activated_mtrl_alpha,
			R.drawable.abc_cab_background_top_mtrl_alpha,
			R.drawable.abc_text_cursor_material,
			R.drawable.abc_text_select_handle_left_mtrl,
			R.drawable.abc_text_select_handle_middle_mtrl,
			R.drawable.abc_text_select_handle_right_mtrl
		};
		this.packageManager = new int[] {
			R.drawable.abc_popup_background_mtrl_mult,
			R.drawable.abc_cab_background_internal_bg,
			R.drawable.abc_menu_hardkey_panel_mtrl_mult
		};
		this.cache = new int[] {
			R.drawable.abc_tab_indicator_material,
			R.drawable.abc_textfield_search_material
		};
		this.pending = new int[] {
			R.drawable.abc_btn_check_material,
			R.drawable.abc_btn_radio_material,
			R.drawable.abc_btn_check_material_anim,
			R.drawable.abc_btn_radio_material_anim
		};
	}

	/**
	 * Icon mode: context, the apps provider, app settings, the package manager, a lazily created
	 * icon cache and an empty map of per-pack appfilter data.
	 */
	public IconResolver(AppContext context, AppsProvider callback) {
		this.context = context;
		this.callback = callback;

		this.trackHeight = AppSettings.Companion.getInstance(context);

		this.packageManager = context.getPackageManager();

		// The LazyValue defers creating the cache until loadIcon first reads it.
		final SettingsTask k = new SettingsTask(3, this);
		this.cache = new LazyValue(k);

		this.pending = new LinkedHashMap<String, Map<String, String>>();
	}

	/**
	 * Battery mode: the activity supplies strings and the battery service, the callback receives
	 * the formatted line, and packageManager is left null.
	 */
	public IconResolver(MainActivity context, SettingsCallback callback) {
		this.context = context;
		this.callback = callback;

		this.trackHeight = AppSettings.Companion.getInstance(context);

		// Country codes checked by updateBatteryInfo when the temperature unit setting is neither
		// "celsius" nor "fahrenheit".
		this.cache = ArrayUtils.setOf(new String[]{"US", "BS", "BZ", "KY", "PW"});

		this.pending = new BatteryReceiver(2, this);
	}

	/**
	 * Key mode: stores the string, its printable-ASCII bytes, the parameters, the key material
	 * type, the prefix type and the id requirement; create checks prefix and id before calling
	 * this.
	 */
	public IconResolver(String str, KeyParams keyParams, KeyData.KeyMaterialType rawKeyValue, OutputPrefixType outputPrefixType, Integer num) {
		this.context = str;
		this.callback = Util.toBytesFromPrintableAscii(str);
		this.trackHeight = keyParams;
		this.packageManager = rawKeyValue;
		this.cache = outputPrefixType;
		this.pending = num;
	}

	/**
	 * TextView mode: two text views, app settings, a main-looper Handler, a Calendar instance and
	 * a ClockTicker.
	 */
	public IconResolver(TextView textView, TextView textView2, MainActivity mainActivity) {
		this.context = textView;
		this.callback = textView2;

		this.trackHeight = AppSettings.Companion.getInstance(mainActivity);

		final Handler handler = new Handler(Looper.getMainLooper());
		this.packageManager = handler;

		final Calendar instance = Calendar.getInstance();
		this.cache = instance;

		this.pending = new ClockTicker(1, this);
	}

	/**
	 * Builds the battery line from a battery intent's extras plus the enabled temperature and
	 * charge-status settings, then sends it to the callback.
	 */
	public void updateBatteryInfo(final Intent intent) {
		AppSettings prefs = (AppSettings) this.trackHeight;
		MainActivity mainActivity = (MainActivity) this.context;
		int level = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);

		// A missing level or a scale of zero or less exits without calling the callback, which
		// also avoids dividing by zero.
		if (level < 0 || scale <= 0) return;
		String formatted;

		// E.g. level 45 with scale 50 gives 4500 / 50 = 90.
		int batteryPct = (int) ((float) (level * 100) / scale);
		if (prefs.preferences.getBoolean("battery:temperature", false)) {
			String str = null;
			// The temperature extra is in tenths of a degree Celsius; integer division drops the
			// fraction, so 352 becomes 35, and a missing value (-1) becomes 0.
			int intExtra3 = intent.getIntExtra("temperature", -1) / 10;
			// Up to 45 °C there is no label; 46–60 is warm, 61–70 is hot, and anything above 70 is
			// critical.
			if (!(intExtra3 <= 45)) {
				if (46 <= intExtra3 && 60 >= intExtra3) {
					str = mainActivity.getString(R.string.temp_warm);
				} else if (61 <= intExtra3 && 70 >= intExtra3) {
					str = mainActivity.getString(R.string.temp_hot);
				} else {
					str = mainActivity.getString(R.string.temp_critical);
				}
			}

			String tempUnit = prefs.getTemperatureFormat();
			Pair pair;
			boolean z;
			// Fahrenheit is used when the setting says so, or, for any other setting value, when
			// the default locale's country is in the set from the constructor.
			if (!tempUnit.equals("celsius")) {
				if (tempUnit.equals("fahrenheit")) {
					z = true;
				} else {
					final String string = Locale.getDefault().getCountry();
					z = ((Set) this.cache).contains(string);
				}
			} else z = false;
			// Integer arithmetic: 35 °C gives 35 * 9 / 5 + 32 = 63 + 32 = 95.
			if (z) pair = new Pair(Integer.valueOf(intExtra3 * 9 / 5 + 32), Integer.valueOf(R.string.unit_fahrenheit));
			else pair = new Pair(Integer.valueOf(intExtra3), Integer.valueOf(R.string.unit_celsius));
			Pair pair2 = pair;
			int i = ((Number) pair2.first).intValue();
			String labeled = mainActivity.getString(((Number) pair2.second).intValue());
			if (str != null) {
				final String r = mainActivity.getString(R.string.battery_temp_labeled, Integer.valueOf(i), labeled, str);
				// Falls back to the unlabeled temperature format if the labeled one is null.
				if (r == null) {
					final String r2 = mainActivity.getString(R.string.battery_temp, Integer.valueOf(i), labeled);
					formatted = r2;
				} else formatted = r;
			} else {
				final String r = mainActivity.getString(R.string.battery_temp, Integer.valueOf(i), labeled);
				formatted = r;
			}
		} else {
			formatted = null;
		}
		String statusText = null;
		// The charge status part appears only when the charge_status setting is on; otherwise
		// statusText stays null and is left out of the joined line.
		if (prefs.preferences.getBoolean("battery:charge_status", false)) {
			int status = intent.getIntExtra("status", -1);
			switch (status) {
				case BatteryManager.BATTERY_STATUS_CHARGING:
					statusText = mainActivity.getString(R.string.status_charging);
					break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING:
					statusText = mainActivity.getString(R.string.status_discharging);
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					statusText = mainActivity.getString(R.string.status_full);
					break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
					statusText = mainActivity.getString(R.string.status_not_charging);
					break;
				default:
					statusText = mainActivity.getString(R.string.status_unknown);
					break;
			}
			int plugged = intent.getIntExtra("plugged", -1);
			String chargeType = null;
			// A charger type is only named while charging or full, and only for AC, USB or
			// wireless; other plug values leave it null.
			if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					chargeType = mainActivity.getString(R.string.charge_ac);
				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
					chargeType = mainActivity.getString(R.string.charge_usb);
				} else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
					chargeType = mainActivity.getString(R.string.charge_wireless);
				}
			}

			int intProperty = ((BatteryManager) mainActivity.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
			// BatteryManager reports current in microamperes and the voltage extra in
			// millivolts, so this is watts with the sign dropped, e.g. 1,500,000 µA at 4000 mV
			// gives 1.5 A × 4.0 V = 6.0, rounded below to 6.
			float power = Math.abs((intProperty / 1000.0f / 1000.0f) * (intent.getIntExtra("voltage", -1) / 1000.0f));
			if (Float.isNaN(power)) {
				Logger.failArgument("Cannot round NaN value.");
				// Returns without calling the callback when the power value is NaN.
				return;
			}
			int percentCharge = Math.round(power);
			String string2 = statusText;
			// Status texts are compared as localized strings, so these checks depend on the same
			// resources that produced statusText above.
			// Integer.MIN_VALUE means the device does not report the current: no power is shown.
			if (intProperty != Integer.MIN_VALUE && !string2.equals(mainActivity.getString(R.string.status_full))) {
				// Charging with a known charger type shows status, type and watts; charging
				// without a type, or discharging, shows status and watts; full, not charging and
				// unknown keep the plain status text.
				if (string2.equals(mainActivity.getString(R.string.status_charging)) && chargeType != null && chargeType.length() != 0) {
					final Object[] args = new Object[]{statusText, chargeType, Integer.valueOf(percentCharge)};
					final String r = mainActivity.getString(R.string.battery_status_power_type, args);
					statusText = r;
				} else if (string2.equals(mainActivity.getString(R.string.status_charging)) || string2.equals(mainActivity.getString(R.string.status_discharging))) {
					final Object[] args = new Object[]{statusText, Integer.valueOf(percentCharge)};
					final String r = mainActivity.getString(R.string.battery_status_power, args);
					statusText = r;
				}
			}
		}
		// Null parts are dropped before joining, e.g. "90%", "35 °C" and "Charging" become "90% ::
		// 35 °C :: Charging", or just "90%" when both settings are off.
		final String[] parts = {batteryPct + "%", formatted, statusText};
		final ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			String part = parts[i];
			if (part != null) list.add(part);
		}
		// A limit of -1 means no truncation, so the "..." marker never appears.
		final String joined = kotlin.collections.CollectionsKt.joinToString(list, " :: ", "", "", -1, "...", null);
		((SettingsCallback) this.callback).invoke(joined);
	}
}

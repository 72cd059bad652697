/*
 * Builds the about screen from resources: after the layout is set, the root view is prepared and
 * themed, and then three containers are filled. Claims get one check-icon row each, contributors
 * get a name row and a URL row per pair with separators between pairs, and the catalogue gets one
 * link row per URL, with its icon taken from a parallel typed array. The app name and version code
 * go last. Any throwable raised in onCreate, including the checked one from the package lookup,
 * leaves through rethrow unchanged.
 */
package com.alvario.mako.activities;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvario.mako.R;

import java.util.ArrayList;

import unnamed.AboutClickListener;
import unnamed.CollectionUtils;
import unnamed.ArrayUtils;
import unnamed.InfoRow;
import unnamed.LinkRow;
import unnamed.Pair;
import unnamed.AppContext;

public final class AboutActivity extends AppContext {
    public final int iconRes = R.drawable.mako;
    public final int descriptionRes = R.string.app_desc;
    public final int nameRes = R.string.app_name;
    public final int claimsRes = R.array.app_claims;

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);

            setContentView(R.layout.view_about);

            View view = findViewById(R.id.about_root);

            setupRootView(view);
            applyCurrentTheme(view);

            ((Button) findViewById(R.id.close_button)).setOnClickListener(new AboutClickListener(this, 0));
            ((ImageView) findViewById(R.id.app_icon)).setImageResource(this.iconRes);
            ((TextView) findViewById(R.id.app_description)).setText(this.descriptionRes);

            ViewGroup claims = findViewById(R.id.claims);

            // A zero resource id means no claims array, so the claims container is left empty.
            int claimsRes = this.claimsRes;
            if (claimsRes != 0) {
                String[] claimTexts = getResources().getStringArray(claimsRes);

                for (String claim : claimTexts) {
                    InfoRow claimRow = new InfoRow(this);
                    claimRow.setText(claim);
                    claimRow.setIcon(R.drawable.px_octagon_check);
                    claims.addView(claimRow);
                }
            }

            ViewGroup contributors = findViewById(R.id.contributors);

            String[] names = getResources().getStringArray(R.array.app_contributor_names);
            String[] urls = getResources().getStringArray(R.array.app_contributor_urls);

            // Each element is a Pair holding a contributor name and the URL at the same array
            // index; both arrays are read separately above.
            ArrayList contributorPairs = CollectionUtils.zip(names, urls);
            int i = 0;
            for (Object obj : contributorPairs) {
                int next = i + 1;
                // The counter can only be negative if it wrapped past Integer.MAX_VALUE, which the
                // helper reports as an index overflow.
                if (i < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                Pair pair = (Pair) obj;
                String nameValue = (String) pair.first;
                String urlValue = (String) pair.second;

                InfoRow nameRow = new InfoRow(this);
                nameRow.setText(nameValue);
                nameRow.setIcon(R.drawable.px_user);

                InfoRow urlRow = new InfoRow(this);
                urlRow.setText(urlValue);
                urlRow.setIcon(R.drawable.px_github);

                contributors.addView(nameRow);
                contributors.addView(urlRow);
                // Separator between contributors, not after the last one
                if (i != contributorPairs.size() - 1) {
                    contributors.addView(LayoutInflater.from(this).inflate(R.layout.separator, contributors, false));
                }
                i = next;
            }

            ViewGroup catalogue = findViewById(R.id.catalogue);

            TypedArray catalogueIcon = getResources().obtainTypedArray(R.array.catalogue_icon);

            String[] catalogueUrls = getResources().getStringArray(R.array.catalogue_url);

            // Icons and URLs are matched by index, and the URL array sets the count; getResourceId
            // yields 0 for an entry with no resource.
            for (int index = 0; index < catalogueUrls.length; index++) {
                int iconId = catalogueIcon.getResourceId(index, 0);
                String catalogueUrl = catalogueUrls[index];

                LinkRow linkRow = new LinkRow(this);
                linkRow.setText(catalogueUrl);
                linkRow.setIcon(iconId);
                catalogue.addView(linkRow);
            }
            // The typed array is released only after every icon id has been read, since it must
            // not be used after recycle.
            catalogueIcon.recycle();

            ((Button) findViewById(R.id.rama_btn)).setOnClickListener(new AboutClickListener(this, 1));

            // getPackageInfo declares the checked NameNotFoundException, which is one reason the
            // whole body sits in the try that feeds rethrow.
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            View version = findViewById(R.id.name_version);
            ((TextView) version).setText(getString(R.string.name_version, getString(nameRes), Integer.valueOf(versionCode)));
        } catch (Throwable thrown) {
            // rethrow never returns, and the throw lets the compiler treat this path as ending
            // here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves with its own type
        // and stack trace while the caller needs no throws clause.
        throw (T) thrown;
    }

    public static final int STABLE = 0;
}

/*
 * Fetches fonts for a list of requests one at a time and collects each result's font array into a
 * FetchResult, in request order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;
import java.util.List;

public final class FontFetcher {
    /** Queries each FontRequest's provider in turn; the first nonzero status ends the fetch. */
    public static FetchResult fetch(Context context, List requests) throws PackageManager.NameNotFoundException {
        List fonts = new ArrayList();
        for (Object request : requests) {
            // A null cancellation signal means this blocking fetch cannot be cancelled.
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, (FontRequest) request);
            if (result.getStatusCode() != 0) {
                // Returns the arrays gathered so far with the failing status, and later requests
                // are never queried; e.g. a failure on the second request leaves one array.
                return new FetchResult(result.getStatusCode(), fonts);
            }
            fonts.add(result.getFonts());
        }
        return new FetchResult(0, fonts);
    }
}

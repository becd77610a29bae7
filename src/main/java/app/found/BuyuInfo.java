/*
 * Immutable holder for the three strings of a buyu entry (token, url and h5Url), each checked
 * non-null when built. Instances compare and hash by all three values, so two holders with equal
 * strings are interchangeable, for example as LiveData values. Changes are made by building a new
 * instance with copy or copyDefault; the component accessors return the fields in declaration
 * order.
 */
package app.found;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BuyuInfo {
    @NotNull
    public final String token;
    @NotNull
    public final String url;
    @NotNull
    public final String h5Url;

    // Default-argument constructor: when bit 2 of the mask is set the url falls back to "".
    public BuyuInfo(String token, String url, String h5Url, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 of the mask is read. Mask 2 stores "" as the url whatever was passed, and
        // mask 0 keeps the passed url. The token and h5Url go through unchanged and are still
        // null-checked by the main constructor.
        this(token, (mask & 2) != 0 ? "" : url, h5Url);
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @kotlin.Deprecated(
            message = "use h5 instead"
    )
    public static void clearLegacy() {
    }

    @NotNull
    public final String getH5Url() {
        return this.h5Url;
    }


    public BuyuInfo(
            @NotNull
            String token,
            @NotNull
            String url,
            @NotNull
            String h5Url
    ) {
        // Each check throws as soon as an argument is null and names that parameter, so no
        // instance can hold a null field.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(h5Url, "h5Url");
        this.token = token;
        this.url = url;
        this.h5Url = h5Url;
    }

    @NotNull
    public final String component1() {
        return this.token;
    }

    @NotNull
    public final String component2() {
        return this.url;
    }

    @NotNull
    public final String component3() {
        return this.h5Url;
    }

    @NotNull
    public final BuyuInfo copy(
            @NotNull
            String token,
            @NotNull
            String url,
            @NotNull
            String h5Url
    ) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(h5Url, "h5Url");
        return new BuyuInfo(token, url, h5Url);
    }

    // Copies the source, keeping its value for every argument whose mask bit is set.
    public static BuyuInfo copyDefault(
            BuyuInfo source,
            String token,
            String url,
            String h5Url,
            int mask,
            Object marker
    ) {
        // Each mask bit picks the source's own value for one argument: 1 for token, 2 for url, 4
        // for h5Url. For example, mask 5 keeps the source token and h5Url and takes only the new
        // url, and mask 0 uses all three new arguments.
        return source.copy((mask & 1) != 0 ? source.token : token, (mask & 2) != 0 ? source.url : url, (mask & 4) != 0 ? source.h5Url : h5Url);
    }

    @Override
    @NotNull
    public String toString() {
        return "BuyuInfo(token=" + token + ", url=" + url + ", h5Url=" + h5Url + ")";
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes with multiplier 31 in field order: (hash(token) * 31 +
        // hash(url)) * 31 + hash(h5Url). A null field would count as 0.
        String token = this.token;
        int result1 = (token != null ? token.hashCode() : 0) * 31;
        String url = this.url;
        result1 = (result1 + (url != null ? url.hashCode() : 0)) * 31;
        String h5Url = this.h5Url;
        return result1 + (h5Url != null ? h5Url.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference is equal at once. Otherwise the other object must be a BuyuInfo whose
        // three fields are all equal.
        if (this != o) {
            if (o instanceof BuyuInfo) {
                BuyuInfo other = (BuyuInfo) o;
                if (Intrinsics.areEqual(this.token, other.token) && Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.h5Url, other.h5Url)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

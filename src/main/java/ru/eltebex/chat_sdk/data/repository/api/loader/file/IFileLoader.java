/*
 * Contract that maps a given Uri to a Uri returned for its cached copy.
 */
package ru.eltebex.chat_sdk.data.repository.api.loader.file;

import android.net.Uri;

public interface IFileLoader {
    Uri toCache(Uri uri);
}

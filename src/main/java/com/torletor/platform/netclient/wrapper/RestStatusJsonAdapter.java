/*
 * Converts RestStatus to and from a JSON string using each constant's server key. Writing emits
 * the key. Reading scans the constants in declaration order and takes the first whose key matches
 * the string.
 */
package com.torletor.platform.netclient.wrapper;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.torletor.platform.entity.netclient.RestStatus;

import java.io.IOException;

import kotlin.text.StringsKt;

public final class RestStatusJsonAdapter extends TypeAdapter<RestStatus> {

    @Override
    public void write(final JsonWriter out, final RestStatus value) throws IOException {
        if (value != null) {
            out.value(value.getServerKey());
        }
    }

    @Override
    public RestStatus read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader == null ? null : jsonReader.nextString();
        // Stays null when no key matches, so an unknown string yields null rather than an
        // exception. For example, a key "abc" matches the input "ABC", while "abd" matches
        // nothing.
        RestStatus restStatus = null;
        // Server keys are matched case-insensitively
        for (RestStatus status : RestStatus.values()) {
            if (StringsKt.equals(status.getServerKey(), value, true)) {
                restStatus = status;
                break;
            }
        }
        return restStatus;
    }
}

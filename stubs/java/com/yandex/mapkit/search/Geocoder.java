// Stand-in for Yandex MapKit 3.x search (no registry serves it): the geocoder's work, done from the address list that
// ships with the stand-in (stubs/res/raw/mapkit_addresses.txt, town|street|house|lat|lon a line); no network.
package com.yandex.mapkit.search;

import android.content.Context;
import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.SpannableString;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Answers the search and suggest sessions from an address list that is read once, on first use,
 * from the app's raw resource named mapkit_addresses. It uses the Context kept by
 * SearchFactory.initialize, so a search made before initialization throws IllegalStateException. A
 * point search keeps the nearest house within 150 m. A text search keeps the houses whose words
 * start with every query word, puts exact house numbers first, and returns at most ten.
 */
final class Geocoder {
    /** A search by point finds the nearest house no farther than this, in metres. */
    static final double NEAR_METRES = 150;
    static final int MAX_RESULTS = 10;
    private static final List<String> NOISE = Arrays.asList("д", "дом", "г", "город");

    static final class Entry {
        final String town, street, house;
        final Point point;
        final List<String> words;

        Entry(String town, String street, String house, Point point) {
            this.town = town;
            this.street = street;
            this.house = house;
            this.point = point;
            words = words(town + " " + street + " " + house);
        }

        String title() { return street + ", " + house; }

        String displayText() { return town + ", " + title(); }

        String uri() { return "ymapsbm1://geo?ll=" + point.getLongitude() + "," + point.getLatitude(); }

        GeoObject toGeoObject() {
            Address address = new Address();
            address.getComponents().add(new Address.Component("Россия", Collections.singletonList(Address.Component.Kind.COUNTRY)));
            address.getComponents().add(new Address.Component(town, Collections.singletonList(Address.Component.Kind.PROVINCE)));
            address.getComponents().add(new Address.Component(town, Collections.singletonList(Address.Component.Kind.LOCALITY)));
            address.getComponents().add(new Address.Component(street, Collections.singletonList(Address.Component.Kind.STREET)));
            address.getComponents().add(new Address.Component(house, Collections.singletonList(Address.Component.Kind.HOUSE)));
            GeoObject object = new GeoObject();
            object.getGeometry().add(Geometry.fromPoint(point));
            object.getMetadataContainer().add(new ToponymObjectMetadata(address));
            return object;
        }

        SuggestItem toSuggestItem(Point from) {
            LocalizedValue distance = from == null ? null : new LocalizedValue(metres(from, point), Math.round(metres(from, point)) + " м");
            return new SuggestItem(new SpannableString(title()), new SpannableString(town), distance, uri(),
                    Collections.singletonList("house"), displayText());
        }
    }

    private static List<Entry> entries;

    /** The list, read once from the stand-in's raw resource. */
    static synchronized List<Entry> entries() {
        if (entries != null) return entries;
        Context context = SearchFactory.context;
        if (context == null) throw new IllegalStateException("MapKit is not initialized");
        int id = context.getResources().getIdentifier("mapkit_addresses", "raw", context.getPackageName());
        List<Entry> read = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(id), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|");
                read.add(new Entry(f[0], f[1], f[2], new Point(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        entries = read;
        return entries;
    }

    /** The nearest house within NEAR_METRES of the point, else none. */
    static List<Entry> near(Point point) {
        Entry best = null;
        for (Entry e : entries()) {
            if (best == null || metres(point, e.point) < metres(point, best.point)) best = e;
        }
        if (best == null || metres(point, best.point) > NEAR_METRES) return Collections.emptyList();
        return Collections.singletonList(best);
    }

    /**
     * The houses whose town, street and number hold every word of the text (a word matches the start of one of
     * theirs); those naming the house exactly come first.
     */
    static List<Entry> find(String text) {
        List<String> query = words(text);
        query.removeAll(NOISE);
        List<Entry> exact = new ArrayList<>();
        List<Entry> found = new ArrayList<>();
        if (query.isEmpty()) return found;
        for (Entry e : entries()) {
            boolean all = true;
            for (String q : query) {
                boolean one = false;
                for (String w : e.words) one |= w.startsWith(q);
                all &= one;
            }
            if (!all) continue;
            if (query.contains(e.house.toLowerCase(Locale.ROOT))) exact.add(e);
            else found.add(e);
        }
        exact.addAll(found);
        return exact.size() > MAX_RESULTS ? exact.subList(0, MAX_RESULTS) : exact;
    }

    static Entry byUri(String uri) {
        for (Entry e : entries()) if (e.uri().equals(uri)) return e;
        return null;
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(new Locale("ru")).replace('ё', 'е').split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    static double metres(Point a, Point b) {
        double lat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double lon = Math.toRadians(b.getLongitude() - a.getLongitude())
                * Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        return 6_371_000 * Math.sqrt(lat * lat + lon * lon);
    }

    private Geocoder() {}
}

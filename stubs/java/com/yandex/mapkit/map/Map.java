// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit.map;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import java.util.ArrayList;
import java.util.List;

public final class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final Logo logo = new Logo();
    private CameraPosition cameraPosition = new CameraPosition();
    private MapLoadedListener mapLoadedListener;
    private boolean rotateGesturesEnabled = true;
    /** Counts the camera's moves: an animated move finishes only if none came after it. */
    private int moves;
    private int width;
    private int height;

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void move(CameraPosition position) { move(position, null, null); }

    /**
     * Moves at once (there is nothing to animate) and tells the listeners the move has finished; an animated move is
     * first told as moving and finishes once its duration has passed on the main looper, unless another move came first.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        int move = ++moves;
        if (animation != null && animation.getDuration() > 0) {
            tell(position, false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (move == moves) tell(position, true);
                if (callback != null) callback.onMoveFinished(move == moves);
            }, (long) (animation.getDuration() * 1000));
            return;
        }
        tell(position, true);
        if (callback != null) callback.onMoveFinished(true);
    }

    private void tell(CameraPosition position, boolean finished) {
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, finished);
        }
    }

    /**
     * The user's fingers moved the map by (dx, dy) pixels, the camera going the other way, and spread [scale] times
     * apart, zooming in as much; [finished] when they are lifted.
     */
    public void drag(float dx, float dy, float scale, boolean finished) {
        moves++;
        Point c = cameraPosition.getTarget();
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, cameraPosition.getZoom()));
        float zoom = cameraPosition.getZoom() + (float) (Math.log(scale) / Math.log(2));
        cameraPosition = new CameraPosition(new Point(c.getLatitude() + dy * degreesPerPixel, c.getLongitude() - dx * degreesPerPixel),
                zoom, cameraPosition.getAzimuth(), cameraPosition.getTilt());
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.GESTURES, finished);
        }
    }

    public void addCameraListener(CameraListener listener) { cameraListeners.add(listener); }

    public void removeCameraListener(CameraListener listener) { cameraListeners.remove(listener); }

    public MapObjectCollection getMapObjects() { return mapObjects; }

    public Logo getLogo() { return logo; }

    public void setMapLoadedListener(MapLoadedListener listener) {
        mapLoadedListener = listener;
        if (listener != null && width > 0 && height > 0) listener.onMapLoaded(new MapLoadStatistics());
    }

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }

    /** The region the view shows: 256 px tiles, so one pixel spans 360 / (256 * 2^zoom) degrees. */
    public VisibleRegion getVisibleRegion() {
        Point c = cameraPosition.getTarget();
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, cameraPosition.getZoom()));
        double halfLon = width / 2.0 * degreesPerPixel;
        double halfLat = height / 2.0 * degreesPerPixel;
        return new VisibleRegion(
                new Point(c.getLatitude() + halfLat, c.getLongitude() - halfLon),
                new Point(c.getLatitude() + halfLat, c.getLongitude() + halfLon),
                new Point(c.getLatitude() - halfLat, c.getLongitude() - halfLon),
                new Point(c.getLatitude() - halfLat, c.getLongitude() + halfLon));
    }

    /** Called by MapView when it is laid out; the first real size counts as the map being loaded. */
    public void setSize(int width, int height) {
        boolean first = this.width == 0 || this.height == 0;
        this.width = width;
        this.height = height;
        if (first && width > 0 && height > 0 && mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded(new MapLoadStatistics());
        }
    }
}

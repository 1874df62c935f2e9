/*
 * Describes a map camera target: a center, a zoom, padding on four sides, an animation duration
 * and a set of points to include. Values are filled in through the nested builder, which the
 * camera copies field by field when built. Calling paddingTop or paddingBottom also raises a force
 * flag, so a reader can tell an explicit padding of 0 from one never set. Left and right padding
 * have no such flag. The builder's copy constructor starts from an existing camera, so its values
 * can be changed and rebuilt into a new camera.
 */
package geojson.model;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CameraBounds {

  /**
   * The builder starts with this duration, so cameras built without calling duration() use it.
   */
  public static final int DEFAULT_ANIMATE_DURATION = 750;

  public MapPoint center;
  /**
   * The only constructor overwrites this -1 with the builder's zoom, which is 0 when zoom() was
   * never called.
   */
  public double zoom = -1;

  public int paddingTop;
  public int paddingBottom;
  public int paddingLeft;
  public int paddingRight;

  public int duration;

  /**
   * True only if the matching builder setter was called, even when it was called with 0.
   */
  public boolean forceSetPaddingTop;
  public boolean forceSetPaddingBottom;

  /**
   * Membership uses MapPoint's value equality, so two points with the same coordinates count once.
   */
  public Set<MapPoint> includeMapPoints = new HashSet<>();

  public CameraBounds(CameraBoundsBuilder builder) {
    this.center = builder.center;
    this.zoom = builder.zoom;
    // Copies into this camera's own set, so later include() calls on the builder do not change
    // this camera.
    this.includeMapPoints.addAll(builder.includeMapPoints);
    this.paddingTop = builder.paddingTop;
    this.paddingBottom = builder.paddingBottom;
    this.paddingLeft = builder.paddingLeft;
    this.paddingRight = builder.paddingRight;
    this.duration = builder.duration;
    this.forceSetPaddingTop = builder.forceSetPaddingTop;
    this.forceSetPaddingBottom = builder.forceSetPaddingBottom;
  }

  public MapPoint getCenter() {
    return center;
  }

  public int getDuration() {
    return duration;
  }

  /**
   * Returns the live set, so changes made through it change this camera.
   */
  public Set<MapPoint> getIncludeMapPoints() {
    return includeMapPoints;
  }

  public int getPaddingBottom() {
    return paddingBottom;
  }

  public int getPaddingLeft() {
    return paddingLeft;
  }

  public int getPaddingRight() {
    return paddingRight;
  }

  public int getPaddingTop() {
    return paddingTop;
  }

  public double getZoom() {
    return zoom;
  }

  public boolean isForceSetPaddingBottom() {
    return forceSetPaddingBottom;
  }

  public boolean isForceSetPaddingTop() {
    return forceSetPaddingTop;
  }

  public static final class CameraBoundsBuilder {
    public MapPoint center;
    public double zoom;
    public Set<MapPoint> includeMapPoints = new HashSet<>();
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int duration = DEFAULT_ANIMATE_DURATION;
    public boolean forceSetPaddingTop;
    public boolean forceSetPaddingBottom;

    public CameraBoundsBuilder() {
    }

    public CameraBounds build() {
      return new CameraBounds(this);
    }

    public CameraBoundsBuilder center(MapPoint center) {
      this.center = center;
      return this;
    }

    public CameraBoundsBuilder duration(int duration) {
      this.duration = duration;
      return this;
    }

    /**
     * A null point is skipped rather than added to the set.
     */
    public CameraBoundsBuilder include(MapPoint point) {
      if (point != null) {
        this.includeMapPoints.add(point);
      }
      return this;
    }

    /**
     * Unlike include(), this does not filter nulls: null elements are kept, and a null collection
     * throws NullPointerException.
     */
    public CameraBoundsBuilder includes(Collection<MapPoint> points) {
      this.includeMapPoints.addAll(points);
      return this;
    }

    /**
     * Raises the force flag even when the value is 0.
     */
    public CameraBoundsBuilder paddingBottom(int paddingBottom) {
      this.paddingBottom = paddingBottom;
      this.forceSetPaddingBottom = true;
      return this;
    }

    public CameraBoundsBuilder paddingLeft(int paddingLeft) {
      this.paddingLeft = paddingLeft;
      return this;
    }

    public CameraBoundsBuilder paddingRight(int paddingRight) {
      this.paddingRight = paddingRight;
      return this;
    }

    public CameraBoundsBuilder paddingTop(int paddingTop) {
      this.paddingTop = paddingTop;
      this.forceSetPaddingTop = true;
      return this;
    }

    public CameraBoundsBuilder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    /**
     * Copies every field, force flags included, so calling build() with no changes gives a camera
     * with the same values.
     */
    public CameraBoundsBuilder(CameraBounds camera) {
      this.center = camera.getCenter();
      this.zoom = camera.getZoom();
      // Copies the camera's set rather than sharing it, so include() on this builder does not add
      // to the source camera's points.
      this.includeMapPoints = new HashSet<>(camera.getIncludeMapPoints());
      this.paddingTop = camera.getPaddingTop();
      this.paddingBottom = camera.getPaddingBottom();
      this.paddingLeft = camera.getPaddingLeft();
      this.paddingRight = camera.getPaddingRight();
      this.duration = camera.getDuration();
      this.forceSetPaddingTop = camera.isForceSetPaddingTop();
      this.forceSetPaddingBottom = camera.isForceSetPaddingBottom();
    }
  }
}

package app.imagepicker.media.task;

import g1.f;

/**
 * Mutable holder with one public result field, null until assigned.
 */
public final class ProgressHolder {
  public f result;
}
